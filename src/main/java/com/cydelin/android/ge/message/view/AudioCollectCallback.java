/*
 * Handles the server reply to collecting a voice message from a ChatAudioView. Every outcome
 * closes the host BaseActivity's progress dialog. Errors and failures toast the given message, and
 * success saves the CollectMessage through the view's messageDao before showing the collected
 * toast.
 */
package com.cydelin.android.ge.message.view;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.net.callback.ResponseCallback;

class AudioCollectCallback implements ResponseCallback {

	final ChatAudioView audioView;
	final CollectMessage collectMessage;

	AudioCollectCallback(ChatAudioView view, CollectMessage message) {
		audioView = view;
		collectMessage = message;
	}

	@Override
	public void onError(String message, Exception e) {
		((BaseActivity) audioView.context).closeProgressDialog();
		((BaseActivity) audioView.context).showShortToast(message);
	}

	@Override
	public void onFailure(String message, Exception e) {
		((BaseActivity) audioView.context).closeProgressDialog();
		((BaseActivity) audioView.context).showShortToast(message);
	}

	@Override
	public void onSuccess(Object response) {
		((BaseActivity) audioView.context).closeProgressDialog();
		// The local record is written only after the server accepts, and it is the record
		// AudioDialogClickListener looks up to avoid collecting the same message twice.
		audioView.messageDao.saveCollectMessage(collectMessage);
		((BaseActivity) audioView.context).showShortToast(StringRes.toast_collect);
	}
}
