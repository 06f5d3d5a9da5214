package com.cydelin.android.store.camara.ui;

import vstc2.nativecaller.NativeCaller;

/**
 * Sends a swipe's PTZ command the second time, posted 777 ms after the first.
 */
class PtzRepeatTask implements Runnable {

	final ControlPlayActivity activity;

	final int command;

	PtzRepeatTask(ControlPlayActivity activity, int command) {
		this.activity = activity;
		this.command = command;
	}

	@Override
	public void run() {
		NativeCaller.PPPPPTZControl(activity.cameraId, command);
	}
}
