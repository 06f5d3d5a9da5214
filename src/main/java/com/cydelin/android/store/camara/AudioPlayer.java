/*
 * Plays 8000 Hz mono 16-bit PCM frames taken from a shared FrameQueue. start launches an
 * AudioPlayLoop thread while playing is false. That thread calls initAudioTrack, drains the queue,
 * and releases the track once stop clears playing. The flag is volatile so that the loop sees
 * stop's change.
 */
package com.cydelin.android.store.camara;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class AudioPlayer {
	/* queue of audio frames to play */
	FrameQueue frameQueue = null;
	volatile boolean playing = false;
	private Thread playThread = null;

	AudioTrack audioTrack = null;

	public AudioPlayer(FrameQueue frameQueue) {
		this.frameQueue = frameQueue;
	}

	public boolean isPlaying() {
		return playing;
	}

	/**
	 * Synchronized so that concurrent calls cannot launch two loops; it returns true even when
	 * already playing.
	 */
	public boolean start() {
		synchronized (this) {
			if (!playing) {
				playing = true;
				playThread = new Thread(new AudioPlayLoop(this));
				playThread.start();
			}
			return true;
		}
	}

	public void stop() {
		synchronized (this) {
			if (playing && playThread != null) {
				playing = false;
				try {
					// Waits until the loop thread ends; on its normal path that thread has already
					// stopped and released the track.
					playThread.join();
				} catch (Exception e) {
				}
				playThread = null;
			}
		}
	}

	public boolean initAudioTrack(){

		// get the minimum buffer size that can be used
		int mMinBufSize = AudioTrack.getMinBufferSize(
				8000,
				AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT);

		System.out.println("--audio, mMinBufSize=" + mMinBufSize);

		if (mMinBufSize == -2 || mMinBufSize == -1) {	/* -2:get audio param err; -1:get buffer size err */
			return false;
		} else {
			try {
			// The buffer is twice the reported minimum, e.g. a minimum of 640 bytes gives 1280.
			audioTrack = new AudioTrack(
					AudioManager.STREAM_MUSIC,
					8000,
					AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT,
					mMinBufSize * 2,
					AudioTrack.MODE_STREAM);
			}catch (IllegalArgumentException e){
				e.printStackTrace();
				return false;
			}

			audioTrack.play();

			return true;
		}
	}
}
