package com.cydelin.android.store.camara.ui;

import android.os.Handler;

/**
 * When run, posts an empty message with what 0 to the given handler.
 */
class EmptyMessageTask implements Runnable{

	final ControlPlayActivity mEnclosingInstance;

	final Handler handler;

	EmptyMessageTask(ControlPlayActivity context, Handler handler){
		mEnclosingInstance = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(0);
	}
}
