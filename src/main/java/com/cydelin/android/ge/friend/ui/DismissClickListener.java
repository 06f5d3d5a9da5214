/*
 * Click listener that only dismisses the CommonDialog it was built with and leaves
 * SetFriendInfoActivity untouched.
 */
package com.cydelin.android.ge.friend.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class DismissClickListener implements View.OnClickListener {
	final SetFriendInfoActivity activity;
	final CommonDialog dialog;
	
    DismissClickListener(SetFriendInfoActivity activity, CommonDialog dialog){
    	this.activity = activity;
		this.dialog = dialog;
	}    
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
