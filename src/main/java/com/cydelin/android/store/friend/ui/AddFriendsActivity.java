/*
 * Add-friend screen that looks up an account by phone number, with AddFriendsCallback closing the
 * progress dialog; the right title button opens the QR scanner instead.
 */
package com.cydelin.android.store.friend.ui;

import com.cydelin.android.ge.friend.ui.AddFriendActivity;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.store.StoreApp;

/**
 * 添加好友页面
 */
public class AddFriendsActivity extends AddFriendActivity {

	@Override
	protected void submitPhoneNumber(String phoneNumber) {
		showProgressDialog();
		ApiRequests.searchAccurate(phoneNumber, new AddFriendsCallback(this));
	}
	
	@Override
	public void onRightClick(){
		StoreApp.getApp().openScanQCode(this);
	}
}
