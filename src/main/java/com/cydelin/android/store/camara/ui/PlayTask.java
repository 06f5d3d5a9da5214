package com.cydelin.android.store.camara.ui;

/**
 * Held by ControlPlayActivity.playTask, which nothing reads or runs; no job of the screen goes
 * through it, so it only keeps the screen it belongs to.
 */
class PlayTask {
	final ControlPlayActivity activity;

	PlayTask(ControlPlayActivity activity) {
		this.activity = activity;
	}
}
