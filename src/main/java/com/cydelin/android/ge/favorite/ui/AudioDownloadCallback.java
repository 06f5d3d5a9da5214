/*
 * Receives the result of the audio download started by CollectMessageDetailActivity. On success
 * the response is cast to File and its absolute path replaces the activity's audioPath; on error
 * or failure the message is shown as a toast.
 */
package com.cydelin.android.ge.favorite.ui;

import com.cydelin.android.net.callback.ResponseCallback;

import java.io.File;

class AudioDownloadCallback implements ResponseCallback {
	final CollectMessageDetailActivity activity;

	AudioDownloadCallback(CollectMessageDetailActivity collectMessageDetailActivity) {
		this.activity = collectMessageDetailActivity;
	}

	@Override
	public void onError(String code, Exception e) {
		activity.showShortToast(code);
	}

	@Override
	public void onFailure(String error, Exception e) {
		activity.showShortToast(error);
	}

	@Override
	public void onSuccess(Object response) {
		File file = (File) response;
		activity.audioPath = file.getAbsolutePath();
	}
}
