package com.cydelin.android.ge.message.ui;

import com.cydelin.android.ge.db.entity.Msg;

/**
 * Appends a message that arrived for the open session, once, and scrolls to it.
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
		if (!activity.msgList.contains(msg)) {
			activity.msgList.add(msg);
			activity.adapter.setItems(activity.msgList);
			activity.listView.setSelection(activity.listView.getCount() - 1);
		}
	}
}
