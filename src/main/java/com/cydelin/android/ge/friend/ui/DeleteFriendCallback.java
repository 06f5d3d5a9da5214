/*
 * Handles the server reply to deleting a friend from SetFriendInfoActivity. Errors and failures
 * only close the progress dialog and toast the message.
 */
package com.cydelin.android.ge.friend.ui;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.net.callback.ResponseCallback;

class DeleteFriendCallback implements ResponseCallback {
	final SetFriendInfoActivity activity;
	
	DeleteFriendCallback(SetFriendInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onError(String error, Exception e) {
		activity.closeProgressDialog();
		activity.showShortToast(error);
	}

	@Override
	public void onFailure(String error, Exception e) {
		activity.closeProgressDialog();
		activity.showShortToast(error);
	}

	@Override
	public void onSuccess(Object data) {
		activity.closeProgressDialog();
		// Only on success is the contact removed locally. After that, the application's config,
		// when present, gets onOpen with this activity.
		activity.database.deleteContact(activity.contact);
		if(GeApplication.getInstance().config != null){
			GeApplication.getInstance().config.onOpen(activity);
		}
	}
}
