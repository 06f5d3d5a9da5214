/*
 * Action sheet for FriendInfoActivity with a single call button, backed by CallClickListener, and
 * the default cancel button.
 */
package com.cydelin.android.ge.friend.ui;

import android.app.Activity;

import com.cydelin.android.widget.ActionSheet;

class CallFriendDialog extends ActionSheet{

	final FriendInfoActivity activity;
	
	public CallFriendDialog(FriendInfoActivity activity, Activity parent){
		super(parent);
		this.activity = activity;
		setBottomButtonWithBackground("呼叫联系人", -1, new CallClickListener(this, activity));
        setDefaultCancelButton();
	}
}
