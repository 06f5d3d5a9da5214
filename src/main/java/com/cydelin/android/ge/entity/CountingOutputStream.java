/*
 * Wraps the stream a multipart body is written to and counts the bytes that pass through. After
 * each write it stores the running total in the entity's ProgressInfo and calls onUploadProgress
 * on every listener in the application's messageList.
 */
package com.cydelin.android.ge.entity;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.im.MessageListener2;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream {
	final CustomMultiPartEntity entity;
	/**
	 * Running byte total for this wrapper only; each writeTo call creates a new wrapper, so it
	 * restarts at zero.
	 */
	private long transferred = 0;

	public CountingOutputStream(
			CustomMultiPartEntity entity,
			final OutputStream out) {
		super(out);
		this.entity = entity;
	}

	/**
	 * Overridden so a buffer goes to the wrapped stream in one call instead of
	 * FilterOutputStream's byte-by-byte default. Writes of 4096 and then 100 bytes report 4096,
	 * then 4196.
	 */
	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
		this.transferred += len;
		// Updated only after out.write returns, so a write that throws does not advance the count.
		entity.info.setRead(transferred);
		for(MessageListener2 listener : GeApplication.getInstance().messageList) {
			listener.onUploadProgress(entity.info);
		}
	}

	/**
	 * Single-byte path: the total grows by one and listeners are notified for each byte.
	 */
	@Override
	public void write(int b) throws IOException {
		out.write(b);
		this.transferred++;
		entity.info.setRead(transferred);
		for(MessageListener2 listener : GeApplication.getInstance().messageList) {
			listener.onUploadProgress(entity.info);
		}
	}

	
}
