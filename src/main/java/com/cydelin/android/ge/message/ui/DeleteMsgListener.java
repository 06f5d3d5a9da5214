/*
 * Dialog button handler that deletes one system message. It removes the Msg through the dao, then
 * from the activity's in-memory list, refreshes the adapter and clears the system notification;
 * the which argument is not checked.
 */
package com.cydelin.android.ge.message.ui;

import android.content.DialogInterface;

import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.im.MessageNotifier;

class DeleteMsgListener implements DialogInterface.OnClickListener {
	final Msg msg;
	final SystemMsgActivity activity;
	
	DeleteMsgListener(SystemMsgActivity activity, Msg msg) {
		this.activity = activity;
		this.msg = msg;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.dao.deleteMessage(this.msg);
		this.activity.msgs.remove(msg);
		this.activity.adapter.notifyDataSetChanged();
		MessageNotifier.cancelSystemNotification(this.activity);
	}
}
