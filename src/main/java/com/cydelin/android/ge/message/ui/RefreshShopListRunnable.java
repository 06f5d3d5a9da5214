/*
 * Reloads shop conversation entries from storage, replaces the activity's list field with them,
 * and passes that list to the adapter through setItems.
 */
package com.cydelin.android.ge.message.ui;

import com.cydelin.android.ge.db.entity.MsgLst;

import java.util.ArrayList;

class RefreshShopListRunnable implements Runnable {
	final MsgLstShopActivity activity;

	RefreshShopListRunnable(MsgLstShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.msgLsts = (ArrayList<MsgLst>)activity.dao.loadShopMsgLsts();
		activity.adapter.setItems(activity.msgLsts);
	}

}
