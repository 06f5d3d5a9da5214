/*
 * Handles the server reply to a blacklist request from SetFriendInfoActivity. Every outcome closes
 * the progress dialog, and the contact's receive flag and checkbox are set to match the result.
 */
package com.cydelin.android.ge.friend.ui;

import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.net.callback.ResponseCallback;

class AddBlacklistCallback implements ResponseCallback {
	final SetFriendInfoActivity activity;
	
	AddBlacklistCallback(SetFriendInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onError(String error, Exception e) {
		activity.closeProgressDialog();
		// On error the flag goes back to YES and the checkbox is unchecked, which undoes the
		// blacklist choice. Nothing is saved to the database on this path, and onFailure below
		// does the same.
		activity.contact.setReceiveFlag(MContact.MCONTACT_RECEIVE_YES);
		activity.blacklistCheckBox.setChecked(false);
		activity.showShortToast(error);
	}

	@Override
	public void onFailure(String error, Exception e) {
		activity.closeProgressDialog();
		activity.contact.setReceiveFlag(MContact.MCONTACT_RECEIVE_YES);
		activity.blacklistCheckBox.setChecked(false);
		activity.showShortToast(error);
	}

	@Override
	public void onSuccess(Object data) {
		activity.closeProgressDialog();
		activity.showShortToast(StringRes.toast_add_blacklist);
		activity.contact.setReceiveFlag(MContact.MCONTACT_RECEIVE_NO);
		activity.database.saveContact(activity.contact);
	}
}
