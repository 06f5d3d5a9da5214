/*
 * Runs on its own thread during playback. It sets the bar's maximum from the duration string,
 * which parseInt must accept, then keeps setting progress to the player position divided by 1000
 * until playback stops.
 */
package com.cydelin.android.ge.favorite.ui;

/**
 * 播放音频时更新进度条
 */
class AudioProgressTask implements Runnable {
	final CollectMessageDetailActivity activity;
	final String duration;

	AudioProgressTask(CollectMessageDetailActivity collectMessageDetailActivity,String duration) {
		this.activity = collectMessageDetailActivity;
		this.duration = duration;
	}

	@Override
	public void run() {
		activity.progressBar.setMax(Integer.parseInt(duration));
		activity.progress = 0;
		while (activity.mediaPlayer.isPlaying()) {
			activity.progress = activity.mediaPlayer.getCurrentPosition()/1000;
			activity.progressBar.setProgress(activity.progress);
		}
	}
}
