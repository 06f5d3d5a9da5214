/*
 * Confirm button of BlacklistConfirmDialog: dismisses the sheet, then asks SetFriendInfoActivity
 * to blacklist the current contact by uid.
 */
package com.cydelin.android.ge.friend.ui;

import android.view.View;

class BlacklistConfirmClickListener implements View.OnClickListener {
	final BlacklistConfirmDialog dialog;
    final SetFriendInfoActivity activity;
    
    BlacklistConfirmClickListener(BlacklistConfirmDialog dialog, SetFriendInfoActivity activity){
		this.dialog = dialog;
		this.activity = activity;
	}
    
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		dialog.activity.addToBlacklist(dialog.activity.contact.getUid());
	}
}
