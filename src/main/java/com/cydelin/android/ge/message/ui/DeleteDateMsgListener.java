/*
 * Dialog button handler that deletes one date message from storage, drops it from the activity's
 * shown list and then refreshes the adapter, in that order.
 */
package com.cydelin.android.ge.message.ui;

import android.content.DialogInterface;

import com.cydelin.android.ge.db.entity.Msg;

class DeleteDateMsgListener implements DialogInterface.OnClickListener {
	final MsgDateListActivity activity;
	final Msg msg;

	DeleteDateMsgListener(MsgDateListActivity activity, Msg msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.msgDao.deleteMessage(msg);
		activity.msgs.remove(msg);
		activity.listAdapter.notifyDataSetChanged();
	}

}
