/*
 * Serializable snapshot of a transfer's progress: bytes read, total bytes, a percentage and an
 * optional error. Every accessor stores or returns a field as it is, so callers must keep the
 * three progress values consistent.
 */
package com.cydelin.android.ge.entity;

import java.io.Serializable;

public class ProgressInfo implements Serializable {

	/**
	 * Fixed so that serialized snapshots stay readable while the field set is unchanged.
	 */
	private static final long serialVersionUID = -7176220474863745991L;

	/**
	 * Holds the exception object itself, which is then serialized along with the snapshot.
	 */
	private Exception e;

	private String errorMsg;
	// 已读数据大小
	private long read = 0;
	// 总数据大小
	private long total = 0;
	// 已读百分比
	private int progress = 0;

	public Exception getE() {
		return e;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public int getProgress() {
		return progress;
	}

	public long getRead() {
		return read;
	}

	public long getTotal() {
		return total;
	}

	public void setE(Exception e) {
		this.e = e;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * Stored exactly as given. Nothing here derives it from read and total or limits it to 0 to
	 * 100.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setRead(long read) {
		this.read = read;
	}

	public void setTotal(long total) {
		this.total = total;
	}

}
