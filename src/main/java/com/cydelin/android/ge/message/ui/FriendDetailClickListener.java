/*
 * Click handler for a friend request's avatar: through the adapter, it asks SystemMsgActivity to
 * open the requester.
 */
package com.cydelin.android.ge.message.ui;

import android.view.View;

import com.cydelin.android.ge.entity.MFriendRequest;

class FriendDetailClickListener implements View.OnClickListener {
	final MFriendRequest request;
	final SystemMsgAdapter adapter;
	FriendDetailClickListener(SystemMsgAdapter adapter, MFriendRequest request) {
		this.adapter = adapter;
		this.request = request;
	}
	
	@Override
	public void onClick(View view) {
		this.adapter.activity.openRequester(request);
	}
}
