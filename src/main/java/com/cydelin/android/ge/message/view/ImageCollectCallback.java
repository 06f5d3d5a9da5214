/*
 * Handles the server reply to collecting an image message from a ChatImageView. Every outcome
 * closes the host BaseActivity's progress dialog. Errors and failures toast the given message, and
 * success stores the CollectMessage through the view's dbHelper before toasting that it was
 * collected.
 */
package com.cydelin.android.ge.message.view;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.net.callback.ResponseCallback;

class ImageCollectCallback implements ResponseCallback {

	final ChatImageView imageView;
	final CollectMessage collectMessage;

	ImageCollectCallback(ChatImageView view, CollectMessage message) {
		imageView = view;
		collectMessage = message;
	}

	@Override
	public void onError(String message, Exception e) {
		((BaseActivity) imageView.context).closeProgressDialog();
		((BaseActivity) imageView.context).showShortToast(message);
	}

	@Override
	public void onFailure(String message, Exception e) {
		((BaseActivity) imageView.context).closeProgressDialog();
		((BaseActivity) imageView.context).showShortToast(message);
	}

	@Override
	public void onSuccess(Object response) {
		((BaseActivity) imageView.context).closeProgressDialog();
		// Stored only on success, so that ImageDialogClickListener can find it by message id and
		// skip repeated collect requests.
		imageView.dbHelper.saveCollectMessage(collectMessage);
		((BaseActivity) imageView.context).showShortToast(StringRes.toast_collect);
	}
}
