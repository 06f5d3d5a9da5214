/*
 * Confirm action of a CommonDialog: dismisses it, then asks SetFriendInfoActivity to delete the
 * current contact by uid.
 */
package com.cydelin.android.ge.friend.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class RemoveFriendClickListener implements View.OnClickListener {
	final SetFriendInfoActivity activity;
	final CommonDialog dialog;
	
    RemoveFriendClickListener(SetFriendInfoActivity activity, CommonDialog dialog){
    	this.activity = activity;
		this.dialog = dialog;
	}
    
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.deleteFriend(activity.contact.getUid());
	}
}
