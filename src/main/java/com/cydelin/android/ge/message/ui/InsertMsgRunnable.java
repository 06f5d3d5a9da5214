/*
 * Adds a newly arrived date message at the top of the shown list, first caching its session's
 * contact if the map lacks one, then refreshes the adapter.
 */
package com.cydelin.android.ge.message.ui;

import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;

class InsertMsgRunnable implements Runnable {
	final MsgDateListActivity activity;
	final Msg msg;

	InsertMsgRunnable(MsgDateListActivity activity, Msg msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void run() {
		if (!activity.contactMap.containsKey(msg.getSessionId())) {
			MContact contact = activity.msgDao.findContactByCode(msg.getSessionId());
			if (contact != null)
				activity.contactMap.put(msg.getSessionId(), contact);
		}
		// Inserting at index 0 makes the new message the first row.
		activity.msgs.add(0, msg);
		activity.listAdapter.notifyDataSetChanged();
	}

}
