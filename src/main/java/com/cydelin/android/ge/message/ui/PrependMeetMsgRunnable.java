/*
 * Moves a meet message to the top of the shown list, removing any equal entry first so that it
 * appears only once. It then caches the session's contact if missing and refreshes the adapter.
 */
package com.cydelin.android.ge.message.ui;

import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;

class PrependMeetMsgRunnable implements Runnable {
	final MsgMeetListActivity activity;
	final Msg msg;

	PrependMeetMsgRunnable(MsgMeetListActivity activity, Msg msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void run() {
		if (activity.msgs.contains(msg))
			activity.msgs.remove(msg);
		activity.msgs.add(0, msg);
		if (!activity.contactMap.containsKey(msg.getSessionId())) {
			MContact contact = activity.dao.findContactByCode(msg
					.getSessionId());
			if (contact != null)
				activity.contactMap.put(msg.getSessionId(), contact);
		}
		activity.adapter.notifyDataSetChanged();
	}

}
