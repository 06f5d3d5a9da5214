package com.cydelin.android.store.camara;

import android.util.Log;

class AudioPlayLoop implements Runnable {
	final AudioPlayer mEnclosingInstance;
	
	AudioPlayLoop(AudioPlayer innerInstance){
		mEnclosingInstance = innerInstance;
	}

	@Override
	public void run() {
		boolean ret = mEnclosingInstance.initAudioTrack();
		
		// If the track cannot be created, the thread ends while playing stays true, so later start
		// calls do nothing until stop is called.
		if (ret == false){ //init audio track err
			return;
		}
		while (mEnclosingInstance.playing) {
			AudioFrame frame = mEnclosingInstance.frameQueue.poll();
			if (frame == null) {
				try {
					Thread.sleep(10);
				} catch (Exception e) {
					mEnclosingInstance.audioTrack.stop();
					return;
				}
			} else {
				// Writes header.length bytes, so header.length must never exceed data.length.
				mEnclosingInstance.audioTrack.write(frame.data, 0, frame.header.length);
			}
		}
		// release track
		Log.d("tag", "stop/release Audio");
		mEnclosingInstance.audioTrack.stop();
		mEnclosingInstance.audioTrack.release();
		mEnclosingInstance.audioTrack = null;
	}
}
