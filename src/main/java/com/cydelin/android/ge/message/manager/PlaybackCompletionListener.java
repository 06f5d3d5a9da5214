/*
 * Passes MediaPlayer's playback-finished callback to the playback listener the owning
 * VoiceRecorder holds at that moment, if any.
 */
package com.cydelin.android.ge.message.manager;

import android.media.MediaPlayer;

/**
 * 播放完成监听
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoiceRecorder owner;

	PlaybackCompletionListener(VoiceRecorder owner) {
		this.owner = owner;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (owner.playbackListener != null)
			owner.playbackListener.onPlaybackComplete();
	}
}
