package com.cydelin.android.ge.message.ui;

import com.cydelin.android.ge.db.entity.Msg;

/**
 * 将消息标记为发送失败：replaces the shown entry with the same msgId and redraws it.
 */
class MarkMsgFailedRunnable implements Runnable {
	final MsgActivity activity;
	final Msg msg;

	MarkMsgFailedRunnable(MsgActivity activity, Msg msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void run() {
		msg.setIsSend(Msg.MSG_SEND_FAIL);
		int i = activity.msgList.indexOf(msg);
		if (i != -1) {
			activity.msgList.set(i, msg);
			activity.adapter.setItems(activity.msgList);
		}
	}
}
