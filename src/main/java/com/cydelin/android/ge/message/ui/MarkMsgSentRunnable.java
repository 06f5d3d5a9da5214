package com.cydelin.android.ge.message.ui;

import com.cydelin.android.ge.db.entity.Msg;

/**
 * 将消息标记为已发送：replaces the shown entry with the same msgId and redraws it.
 */
class MarkMsgSentRunnable implements Runnable {
	final MsgActivity activity;
	final Msg msg;

	MarkMsgSentRunnable(MsgActivity activity, Msg msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void run() {
		msg.setIsSend(Msg.MSG_SEND_SUCCESS);
		int i = activity.msgList.indexOf(msg);
		if (i != -1) {
			activity.msgList.set(i, msg);
			activity.adapter.setItems(activity.msgList);
		}
	}
}
