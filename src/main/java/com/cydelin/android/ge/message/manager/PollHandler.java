/*
 * Carries out the two requests RecordPoller posts from its background thread, on the thread whose
 * Looper was current when the Handler was built. what 0 ends a recording that reached the time
 * limit, and what 1 redraws the volume image. It reads and writes VoiceRecorder's static state,
 * elapsedSeconds and amplitude, and reaches the recorder, dialog and listeners through
 * owner.owner.
 */
package com.cydelin.android.ge.message.manager;

import android.os.Handler;
import android.os.Message;

import static com.cydelin.android.ge.message.manager.VoiceRecorder.MIN_DURATION;
import static com.cydelin.android.ge.message.manager.VoiceRecorder.STATE_IDLE;
import static com.cydelin.android.ge.message.manager.VoiceRecorder.STATE_RECORDING;
import static com.cydelin.android.ge.message.manager.VoiceRecorder.STATE_STOPPED;
import static com.cydelin.android.ge.message.manager.VoiceRecorder.amplitude;
import static com.cydelin.android.ge.message.manager.VoiceRecorder.elapsedSeconds;
import static com.cydelin.android.ge.message.manager.VoiceRecorder.state;

/**
 * 录音轮询线程信息处理
 */
class PollHandler extends Handler {

	final RecordPoller owner;

	PollHandler(RecordPoller owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 超时,停止录音
		case 0:
			// The state check makes any timeout message that arrives after the recording has
			// already stopped do nothing.
			if (state == STATE_RECORDING) {
				state = STATE_STOPPED;
				if (owner.owner.dialog.isShowing())
					owner.owner.dialog.dismiss();
				try {
					owner.owner.audioRecorder.stop();
					amplitude = 0;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 录音太短
				if (elapsedSeconds < MIN_DURATION) {
					owner.owner.showTooShortToast(owner.owner.context);
					if (owner.owner.recordListener != null)
						owner.owner.recordListener.onRecordTooShort();
					state = STATE_IDLE;
				} else {
					// 完成录音
					if (owner.owner.recordListener != null)
						owner.owner.recordListener.onRecordFinished(owner.owner.filePath, elapsedSeconds);
				}
			}
			break;
		// 更新提示框中的音量图片
		case 1:
			owner.owner.updateAmplitudeImage();
			break;
		default:
			break;
		}
	}
}
