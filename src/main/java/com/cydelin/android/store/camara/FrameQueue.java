/*
 * An unbounded FIFO of AudioFrames whose operations all lock the queue itself. A producer can
 * offer frames while AudioPlayLoop polls on another thread, and poll returns null when the queue
 * is empty instead of blocking.
 */
package com.cydelin.android.store.camara;

import java.util.LinkedList;
import java.util.List;

public class FrameQueue {
	private List<AudioFrame> frames = new LinkedList<AudioFrame>();

	public AudioFrame poll(){
		synchronized (this) {
			return frames.isEmpty() ? null : frames.remove(0);
		}
	}
	
	public boolean offer(AudioFrame frame){
		synchronized (this) {
			return frames.add(frame);
		}
	}
	
	public void clear(){
		synchronized (this) {
			frames.clear();
		}
	}
}
