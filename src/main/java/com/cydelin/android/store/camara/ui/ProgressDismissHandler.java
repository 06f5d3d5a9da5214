/*
 * Closes the play screen's progress dialog on any message, whatever the message contains.
 */
package com.cydelin.android.store.camara.ui;

import android.os.Handler;
import android.os.Message;

class ProgressDismissHandler extends Handler{

	final ControlPlayActivity activity;

	ProgressDismissHandler(ControlPlayActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.closeProgressDialog();
	}
}
