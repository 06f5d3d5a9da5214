/*
 * Wraps the caller's logout callback. On success it first sets the owner's current user to null,
 * then forwards. Errors and progress pass through unchanged, and a null caller callback is
 * skipped.
 */
package com.cydelin.android.im.easemob;

import com.easemob.EMCallBack;

class LogoutCallback implements EMCallBack {

	final ChatSdkHelper owner;

	final EMCallBack callback;

	LogoutCallback(ChatSdkHelper owner, EMCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		owner.setCurrentUser(null);
		if (callback != null) {
			callback.onSuccess();
		}
	}

	@Override
	public void onError(int code, String message) {
		if (callback != null) {
			callback.onError(code, message);
		}
	}

	@Override
	public void onProgress(int code, String message) {
		if (callback != null) {
			callback.onProgress(code, message);
		}
	}
}
