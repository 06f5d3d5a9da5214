/*
 * Final step of the add-friend chain, reaching the activity through AddFriendCallback's adapter.
 * Every outcome closes the progress dialog opened in ContactAdapter.addFriend. Errors toast the
 * server message, and success toasts a request-sent notice.
 */
package com.cydelin.android.ge.friend.adapter;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.net.callback.ResponseCallback;

class FriendRequestCallback implements ResponseCallback {
	final AddFriendCallback parent;

	FriendRequestCallback(AddFriendCallback p) {
		parent = p;
	}

	@Override
	public void onError(String message, Exception exception) {
		((BaseActivity) parent.adapter.activity).closeProgressDialog();
		((BaseActivity) parent.adapter.activity).showShortToast(message);
	}

	@Override
	public void onFailure(String message, Exception exception) {
		((BaseActivity) parent.adapter.activity).closeProgressDialog();
		((BaseActivity) parent.adapter.activity).showShortToast(message);
	}

	@Override
	public void onSuccess(Object object) {
		((BaseActivity) parent.adapter.activity).closeProgressDialog();
		((BaseActivity) parent.adapter.activity).showShortToast(StringRes.toast_request_sended);
	}
}
