/*
 * Handles the server reply to a friend request sent from FriendInfoActivity. Errors and failures
 * close the progress dialog and toast the message.
 */
package com.cydelin.android.ge.friend.ui;

import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.net.callback.ResponseCallback;

class SendFriendRequestCallback implements ResponseCallback {
	final FriendInfoActivity activity;
	
	SendFriendRequestCallback(FriendInfoActivity activity){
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
		// On success the contact is saved with friend flag MCONTACT_FRIEND_NO before the sent
		// toast appears.
		activity.contact.setFriendFlag(MContact.MCONTACT_FRIEND_NO);
		activity.database.saveContact(activity.contact);
		activity.showShortToast(StringRes.toast_request_sended);
	}
}
