/*
 * Dialog handler that deletes one shop conversation entry from storage and from the shown list,
 * refreshes the adapter, and finishes the activity when no entries remain.
 */
package com.cydelin.android.ge.message.ui;

import android.content.DialogInterface;

import com.cydelin.android.ge.db.entity.MsgLst;

class DeleteMsgLstListener implements DialogInterface.OnClickListener {
	final MsgLstShopActivity activity;
	final MsgLst msgLst;

	DeleteMsgLstListener(MsgLstShopActivity activity, MsgLst msgLst) {
		this.activity = activity;
		this.msgLst = msgLst;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dao.deleteMsgLst(msgLst);
		activity.msgLsts.remove(msgLst);
		activity.adapter.notifyDataSetChanged();
		if (activity.msgLsts.size() == 0) {
			activity.finish();
		}
	}

}
