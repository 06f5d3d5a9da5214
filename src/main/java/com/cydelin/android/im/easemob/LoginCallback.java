/*
 * Wraps the caller's login callback. On success it first records the user name as the owner's
 * current user, then forwards. Errors and progress are forwarded unchanged, and a null caller
 * callback is skipped.
 */
package com.cydelin.android.im.easemob;

import com.easemob.EMCallBack;

class LoginCallback implements EMCallBack {

	final ChatSdkHelper owner;

	final String username;

	final EMCallBack callback;

	LoginCallback(ChatSdkHelper owner, String username, EMCallBack callback) {
		this.owner = owner;
		this.username = username;
		this.callback = callback;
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

	@Override
	public void onSuccess() {
		owner.setCurrentUser(username);
		if (callback != null) {
			callback.onSuccess();
		}
	}
}
