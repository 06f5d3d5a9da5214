package com.cydelin.android.ge.message.ui;

import com.cydelin.android.ge.db.entity.Msg;

import java.util.ArrayList;

/**
 * Reloads the system messages from the dao and hands the new list to the adapter.
 */
class LoadMsgRunnable implements Runnable {
	final SystemMsgActivity activity;
	LoadMsgRunnable(SystemMsgActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Throws ClassCastException unless loadSystemMessages returns an ArrayList.
		this.activity.msgs = (ArrayList<Msg>) this.activity.dao.loadSystemMessages();
		this.activity.adapter.setItems(this.activity.msgs);
	}
}
