/*
 * A Runnable that, when run, sends an empty message with what set to 0 to the handler it was
 * given.
 */
package com.cydelin.android.store.camara.ui;

import android.os.Handler;

class EmptyMessageTask implements Runnable{

	final ControlPlayActivity activity;

	final Handler handler;

	EmptyMessageTask(ControlPlayActivity activity, Handler handler){
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(0);
	}
}
