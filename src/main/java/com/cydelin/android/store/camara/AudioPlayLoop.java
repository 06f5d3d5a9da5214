/*
 * Runs on the thread AudioPlayer.start creates. It builds the player's AudioTrack and writes
 * queued frames into it until the playing flag is cleared.
 */
package com.cydelin.android.store.camara;

import android.util.Log;

class AudioPlayLoop implements Runnable {
	final AudioPlayer player;
	
	AudioPlayLoop(AudioPlayer player){
		this.player = player;
	}

	@Override
	public void run() {
		boolean ret = player.initAudioTrack();
		
		if (ret == false){ //init audio track err
			return;
		}
		while (player.playing) {
			AudioFrame frame = player.frameQueue.poll();
			if (frame == null) {
				try {
					// When the queue is empty it waits 10 ms instead of spinning; an interrupt
					// stops the track and exits.
					Thread.sleep(10);
				} catch (Exception e) {
					player.audioTrack.stop();
					return;
				}
			} else {
				// Only header.length bytes are written, so data may be longer than the payload.
				player.audioTrack.write(frame.data, 0, frame.header.length);
			}
		}
		// release track
		Log.d("tag", "stop/release Audio");
		player.audioTrack.stop();
		player.audioTrack.release();
		player.audioTrack = null;
	}
}
