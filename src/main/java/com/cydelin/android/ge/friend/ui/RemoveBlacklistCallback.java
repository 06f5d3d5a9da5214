/*
 * Handles the server reply to taking a contact off the blacklist, mirroring AddBlacklistCallback.
 */
package com.cydelin.android.ge.friend.ui;

import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.net.callback.ResponseCallback;

class RemoveBlacklistCallback implements ResponseCallback {
	final SetFriendInfoActivity activity;
	
	RemoveBlacklistCallback(SetFriendInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onError(String error, Exception e) {
		activity.closeProgressDialog();
		// On error or failure the flag is set back to NO and the box re-checked, which restores
		// the blacklisted state without saving it.
		activity.contact.setReceiveFlag(MContact.MCONTACT_RECEIVE_NO);
		activity.blacklistCheckBox.setChecked(true);
		activity.showShortToast(error);
	}

	@Override
	public void onFailure(String error, Exception e) {
		activity.closeProgressDialog();
		activity.contact.setReceiveFlag(MContact.MCONTACT_RECEIVE_NO);
		activity.blacklistCheckBox.setChecked(true);
		activity.showShortToast(error);
	}

	@Override
	public void onSuccess(Object data) {
		activity.closeProgressDialog();
		// Success stores receive flag YES. Unlike AddBlacklistCallback, no toast is shown here.
		activity.contact.setReceiveFlag(MContact.MCONTACT_RECEIVE_YES);
		activity.database.saveContact(activity.contact);
	}
}
