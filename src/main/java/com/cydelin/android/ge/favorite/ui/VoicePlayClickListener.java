/*
 * Forwards play-button taps to playAudio with the activity's current audioPath and audioLength, so
 * a path set by a finished download is picked up.
 */
package com.cydelin.android.ge.favorite.ui;

import android.view.View;

/**
 * 语音播放被点击的时候调用的方法
 */
class VoicePlayClickListener implements View.OnClickListener {
	
	final CollectMessageDetailActivity activity;

	VoicePlayClickListener(CollectMessageDetailActivity collectMessageDetailActivity) {
		this.activity = collectMessageDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.playAudio(activity.audioPath,activity.audioLength);
	}

}
