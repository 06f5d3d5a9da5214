/*
 * Cancel button of BlacklistConfirmDialog: closes the sheet and undoes the pending blacklist
 * choice.
 */
package com.cydelin.android.ge.friend.ui;

import android.view.View;

import com.cydelin.android.ge.db.entity.MContact;

class BlacklistCancelClickListener implements View.OnClickListener {
	final BlacklistConfirmDialog dialog;
    final SetFriendInfoActivity activity;
    
    BlacklistCancelClickListener(BlacklistConfirmDialog dialog, SetFriendInfoActivity activity){
		this.dialog = dialog;
		this.activity = activity;
	}
    
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		// Unchecks the box and stores receive flag YES, so the saved contact still receives
		// messages.
		dialog.activity.blacklistCheckBox.setChecked(false);
		dialog.activity.contact.setReceiveFlag(MContact.MCONTACT_RECEIVE_YES);
		dialog.activity.database.saveContact(dialog.activity.contact);
	}
}
