/*
 * Starts a phone call to the contact shown in FriendInfoActivity once the user taps the call
 * button.
 */
package com.cydelin.android.ge.friend.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallClickListener implements View.OnClickListener {
	final CallFriendDialog dialog;
    final FriendInfoActivity activity;
    
    CallClickListener(CallFriendDialog dialog, FriendInfoActivity activity){
		this.dialog = dialog;
		this.activity = activity;
	}
    
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		
		String number = dialog.activity.contact.getMobile();
		// ACTION_CALL dials directly with a tel: URI built from the contact's mobile number.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		dialog.activity.startActivity(intent);
	}
}
