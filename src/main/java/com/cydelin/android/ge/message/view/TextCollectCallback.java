/*
 * Handles the server reply to collecting a text message from a ChatTextView. Errors and failures
 * close the host BaseActivity's progress dialog and toast the message. Success takes the response
 * as a String id, stores it on the CollectMessage with setRefrenceId, saves the record through the
 * view's dbHelper and then shows the collected toast.
 */
package com.cydelin.android.ge.message.view;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.net.callback.ResponseCallback;

class TextCollectCallback implements ResponseCallback {

	final ChatTextView textView;
	final CollectMessage collectMessage;

	TextCollectCallback(ChatTextView view, CollectMessage message) {
		textView = view;
		collectMessage = message;
	}

	@Override
	public void onError(String message, Exception e) {
		((BaseActivity) this.textView.context).closeProgressDialog();
		((BaseActivity) this.textView.context).showShortToast(message);
	}

	@Override
	public void onFailure(String message, Exception e) {
		((BaseActivity) this.textView.context).closeProgressDialog();
		((BaseActivity) this.textView.context).showShortToast(message);
	}

	@Override
	public void onSuccess(Object response) {
		// The cast runs before the dialog is closed, so the response must be a String for the
		// dialog to be dismissed.
		String refrenceId = (String) response;
		this.collectMessage.setRefrenceId(refrenceId);
		((BaseActivity) this.textView.context).closeProgressDialog();
		// Saving after the id is set means the stored record carries the server id, and
		// TextDialogClickListener later finds it by message id.
		this.textView.dbHelper.saveCollectMessage(this.collectMessage);
		((BaseActivity) this.textView.context).showShortToast(StringRes.toast_collect);
	}
}
