/*
 * Rewinds the beep player after each playback so that the next successful scan plays the sound
 * from the beginning.
 */
package com.cydelin.android.zxing;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
	final QrScanActivity scanActivity;

	BeepCompletionListener(QrScanActivity scanActivity) {
		this.scanActivity = scanActivity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
