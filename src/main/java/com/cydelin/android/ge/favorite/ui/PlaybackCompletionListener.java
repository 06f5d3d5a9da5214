/*
 * Returns the detail screen to its idle state when a clip ends. It stops the player, clears the
 * playing flag, shows the play icon and resets progress to 0, so the next tap starts playback
 * again from the start.
 */
package com.cydelin.android.ge.favorite.ui;

import android.media.MediaPlayer;

import com.cydelin.android.commerce.DrawableResources;

/**
 * 音频播放完以后角标的设置
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final CollectMessageDetailActivity activity;

	PlaybackCompletionListener(
			CollectMessageDetailActivity collectMessageDetailActivity) {
		this.activity = collectMessageDetailActivity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.mediaPlayer.stop();

		activity.playing = false;
		activity.playButton
				.setImageResource(DrawableResources.player_btn_play);
		activity.progress = 0;
		activity.progressBar.setProgress(activity.progress);
	}
}
