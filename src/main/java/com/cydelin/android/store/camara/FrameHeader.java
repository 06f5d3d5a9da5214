package com.cydelin.android.store.camara;

/**
 * Metadata for one audio frame. length is the byte count AudioPlayLoop writes to the track.
 */
public class FrameHeader {
	/* type of audio data */
	public int type;
	/* audio data length */
	public int length;
}
