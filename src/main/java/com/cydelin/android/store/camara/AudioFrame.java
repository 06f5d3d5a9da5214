/*
 * Holds one audio frame: a FrameHeader plus its raw byte payload.
 */
package com.cydelin.android.store.camara;

public class AudioFrame {
	public FrameHeader header;
	public byte[] data;
}
