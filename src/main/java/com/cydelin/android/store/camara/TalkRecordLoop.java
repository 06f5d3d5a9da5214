package com.cydelin.android.store.camara;

import android.media.AudioRecord;

import vstc2.nativecaller.NativeCaller;

/**
 * Loops while the recorder exists and is recording. Each successful read is forwarded with the
 * byte count actually read.
 */
class TalkRecordLoop implements Runnable {

	final TalkRecorder mEnclosingInstance;

	TalkRecordLoop(TalkRecorder innerInstance) {
		mEnclosingInstance = innerInstance;
	}

	@Override
	public void run() {
		while (mEnclosingInstance.mRecorder != null
				&& mEnclosingInstance.mRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
			{
				int readSize = mEnclosingInstance.mRecorder.read(
						mEnclosingInstance.mAudioData, 0, mEnclosingInstance.mBufferSize);
				if (readSize >= 0) {
					NativeCaller.PPPPTalkAudioData(mEnclosingInstance.mDeviceId,
							mEnclosingInstance.mAudioData, readSize);
				} else {
					// On a negative read result it waits 10 ms and retries. An interrupt during
					// that wait ends the talk session and the loop.
					try {
						Thread.sleep(10);
					} catch (Exception e) {
						mEnclosingInstance.stopTalk();
						break;
					}
				}
			}
		}
	}
}
