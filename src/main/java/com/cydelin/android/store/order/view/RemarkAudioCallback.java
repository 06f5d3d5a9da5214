/*
 * Handles the result of loading a remark's audio for a RemarkAudioView. Every outcome hides the
 * progress bar, sets the view's playState and recomputes its width. Success also stores a local
 * file path when the bound data is an order, then starts playback.
 */
package com.cydelin.android.store.order.view;

import android.view.View;

import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.entity.smart.SmartShopOrder;

import java.io.File;

class RemarkAudioCallback implements ResponseCallback {
	final RemarkAudioView audioView;

	RemarkAudioCallback(RemarkAudioView v) {
		audioView = v;
	}

	@Override
	public void onError(String msg, Exception e) {
		audioView.progressBar.setVisibility(View.GONE);
		audioView.failIcon.setVisibility(View.VISIBLE);
		// onError and onFailure take the same path: show the fail icon and set playState to 2
		// before the width is recomputed.
		audioView.playState = 2;
		audioView.updateWidth();
	}

	@Override
	public void onFailure(String msg, Exception e) {
		audioView.progressBar.setVisibility(View.GONE);
		audioView.failIcon.setVisibility(View.VISIBLE);
		audioView.playState = 2;
		audioView.updateWidth();
	}

	@Override
	public void onSuccess(Object result) {
		audioView.progressBar.setVisibility(View.GONE);
		audioView.failIcon.setVisibility(View.GONE);
		audioView.playState = 1;
		audioView.updateWidth();
		// Only for a SmartShopOrder is the result cast to File and its absolute path kept in
		// localPath, so only that case needs a File result; other bound data leave localPath as it
		// was.
		if (audioView.boundData instanceof SmartShopOrder) {
			audioView.failIcon.setVisibility(View.GONE);
			File file = (File) result;
			audioView.localPath = file.getAbsolutePath();
		}
		// togglePlayback runs last, so it sees the updated playState and localPath.
		audioView.togglePlayback();
	}
}
