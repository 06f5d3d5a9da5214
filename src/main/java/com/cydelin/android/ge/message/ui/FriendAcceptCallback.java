/*
 * First step of accepting a friend request. On success the result is cast to UserInfo, and
 * confirmFriendInvite is sent for the request id with a FriendAddCallback2 that carries that
 * UserInfo together with this callback's request and message. Error and failure both close the
 * progress dialog and toast the message.
 */
package com.cydelin.android.ge.message.ui;

import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MFriendRequest;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.net.callback.ResponseCallback;

class FriendAcceptCallback implements ResponseCallback {
	final MFriendRequest request;
	final Msg msg;
	final SystemMsgActivity activity;
	
	FriendAcceptCallback(SystemMsgActivity activity, MFriendRequest request, Msg msg) {
		this.activity = activity;
		this.request = request;
		this.msg = msg;
	}

	@Override
	public void onError(String message, Exception exception) {
		this.activity.closeProgressDialog();
		this.activity.showShortToast(message);
	}

	@Override
	public void onFailure(String message, Exception exception) {
		this.activity.closeProgressDialog();
		this.activity.showShortToast(message);
	}

	@Override
	public void onSuccess(Object result) {
		UserInfo info = (UserInfo) result;
		ApiRequests.confirmFriendInvite(request.id, new FriendAddCallback2(this, info));
	}
}
