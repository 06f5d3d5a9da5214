/*
 * Deletes a meet message and its session's list entry from storage, removes the message from the
 * shown list, refreshes the adapter, and closes the screen once the list is empty.
 */
package com.cydelin.android.ge.message.ui;

import android.content.DialogInterface;

import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.db.entity.MsgLst;

class DeleteMeetMsgListener implements DialogInterface.OnClickListener {
	final MsgMeetListActivity activity;
	final Msg msg;

	DeleteMeetMsgListener(MsgMeetListActivity activity, Msg msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dao.deleteMessage(msg);
		MsgLst msgLst = activity.dao.findMsgLst(msg.getSessionId());
		if (msgLst != null) {
			activity.dao.deleteMsgLst(msgLst);
		}
		activity.msgs.remove(msg);
		activity.adapter.notifyDataSetChanged();
		// An empty list leaves nothing to show, so the activity finishes instead of showing a
		// blank screen.
		if (activity.msgs.size() == 0) {
			activity.finish();
		}
	}

}
