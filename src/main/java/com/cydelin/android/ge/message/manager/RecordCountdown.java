/*
 * Drives the remaining-time prompt in the recording dialog, calling updateCountdownText once a
 * tick reports five or fewer whole seconds left.
 */
package com.cydelin.android.ge.message.manager;

import android.os.CountDownTimer;

class RecordCountdown extends CountDownTimer {
	final VoiceRecorder owner;

	public RecordCountdown(VoiceRecorder owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Division truncates, so 4999 ms left gives 4.
		int currentCount = (int) (millisUntilFinished / 1000);
		if (currentCount <= 5) {
			owner.updateCountdownText(currentCount);
		}
	}
}
