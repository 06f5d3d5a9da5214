/*
 * Runs on a background thread for one recording, until VoiceRecorder's static state leaves
 * recording. It counts elapsed time in 200 ms steps, samples the recorder's amplitude and posts
 * messages to PollHandler.
 */
package com.cydelin.android.ge.message.manager;

import android.os.Handler;

import static com.cydelin.android.ge.message.manager.VoiceRecorder.MAX_DURATION;
import static com.cydelin.android.ge.message.manager.VoiceRecorder.STATE_RECORDING;
import static com.cydelin.android.ge.message.manager.VoiceRecorder.amplitude;
import static com.cydelin.android.ge.message.manager.VoiceRecorder.elapsedSeconds;
import static com.cydelin.android.ge.message.manager.VoiceRecorder.state;

/**
 * 录音轮询线程
 */
class RecordPoller implements Runnable {
	Handler handler;
	final VoiceRecorder owner;

	RecordPoller(VoiceRecorder owner) {
		this.owner = owner;
		this.handler = new PollHandler(this);
	}

	@Override
	public void run() {
		elapsedSeconds = 0f;
		while (STATE_RECORDING == state) {
			// Time is counted by sleeps, not by a clock: 300 steps of 0.2 reach the default 60 s
			// limit. A limit of 0 never ends the recording here, and message 0 asks the handler to
			// stop.
			if (elapsedSeconds >= MAX_DURATION && MAX_DURATION != 0) {
				handler.sendEmptyMessage(0);
			} else {
				try {
					Thread.sleep(200);
					elapsedSeconds += 0.200;
					if (state == STATE_RECORDING) {
						amplitude = owner.audioRecorder.getAmplitude();
						handler.sendEmptyMessage(1);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
