package com.cydelin.android.store.camara.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Any message, whatever its what value, closes the play screen's progress dialog.
 */
class ProgressDismissHandler extends Handler{

	final ControlPlayActivity mEnclosingInstance;

	ProgressDismissHandler(ControlPlayActivity context){
		mEnclosingInstance = context;
	}

	@Override
	public void handleMessage(Message msg) {
		mEnclosingInstance.closeProgressDialog();
	}
}
