package com.cydelin.android.ge.message.manager;

/**
 * onPlaybackCancel comes from stopPlayback and onPlaybackStop from stopPlaybackAndNotify. Both
 * fire even when nothing was playing.
 */
public interface PlaybackListener {
	/**
	 * 开始播放
	 */
	void onPlaybackStart();

	/**
	 * 播放发生错误
	 * 
	 * @param text
	 */
	void onPlaybackError(String text);

	/**
	 * 停止播放,并提示停止
	 */
	void onPlaybackStop();

	/**
	 * 播放完成
	 */
	void onPlaybackComplete();

	/**
	 * 取消播放(即在没播放完毕停止播放)
	 */
	void onPlaybackCancel();
}
