/*
 * Runs on the thread TalkRecorder.startTalk creates. While the AudioRecord is recording, it reads
 * microphone PCM into the recorder's shared buffer and passes each chunk to
 * NativeCaller.PPPPTalkAudioData for mDeviceId.
 */
package com.cydelin.android.store.camara;

import android.media.AudioRecord;

import vstc2.nativecaller.NativeCaller;

class TalkRecordLoop implements Runnable {

	final TalkRecorder recorder;

	TalkRecordLoop(TalkRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public void run() {
		// The loop ends once stopTalk stops or nulls the recorder, which makes this check fail.
		while (recorder.mRecorder != null
				&& recorder.mRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
			{
				int readSize = recorder.mRecorder.read(
						recorder.mAudioData, 0, recorder.mBufferSize);
				if (readSize >= 0) {
					NativeCaller.PPPPTalkAudioData(recorder.mDeviceId,
							recorder.mAudioData, readSize);
				} else {
					try {
						Thread.sleep(10);
					} catch (Exception e) {
						recorder.stopTalk();
						break;
					}
				}
			}
		}
	}
}
