package com.cydelin.android.ge.message.manager;

/**
 * onRecordFinished gets the file path and seconds counted in 0.2 s steps. Too-short and cancelled
 * recordings report no path.
 */
public interface RecordListener {
	/**
	 * 完成录音
	 * 
	 * @param filepath
	 * @param duration
	 */
	void onRecordFinished(String filepath, float duration);

	/**
	 * 录音失败
	 * 
	 * @param string
	 */
	void onRecordError(String string);

	/**
	 * 开始录音
	 */
	void onRecordStart();

	/**
	 * 取消录音
	 */
	void onRecordCancel();

	/**
	 * 录音时间太短
	 */
	void onRecordTooShort();
}
