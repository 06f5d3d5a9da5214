/*
 * Click handler for the state button of a friend request row; it passes the row's Msg and
 * MFriendRequest to SystemMsgActivity.acceptFriendRequest, reached through the adapter.
 */
package com.cydelin.android.ge.message.ui;

import android.view.View;

import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MFriendRequest;

class FriendAcceptClickListener implements View.OnClickListener {
	final MFriendRequest request;
	final Msg msg;
	final SystemMsgAdapter adapter;
	
	FriendAcceptClickListener(SystemMsgAdapter adapter, Msg msg, MFriendRequest request) {
		this.adapter = adapter;
		this.request = request;
		this.msg = msg;
	}
	
	@Override
	public void onClick(View view) {
		this.adapter.activity.acceptFriendRequest(msg, request);
	}
}
