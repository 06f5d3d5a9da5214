package com.cydelin.android.ge.message.ui;

import com.cydelin.android.ge.db.entity.Msg;

/**
 * Appends a message that arrived for the open session and scrolls to it; a message already shown
 * (one whose stored state changed) is replaced in its row.
 */
class AddMsgRunnable implements Runnable {
	final MsgActivity activity;
	final Msg msg;

	AddMsgRunnable(MsgActivity activity, Msg msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void run() {
		int i = activity.msgList.indexOf(msg);
		if (i == -1) {
			activity.msgList.add(msg);
			activity.adapter.setItems(activity.msgList);
			activity.listView.setSelection(activity.listView.getCount() - 1);
		} else {
			activity.msgList.set(i, msg);
			activity.adapter.setItems(activity.msgList);
		}
	}
}
