/*
 * Receives the server's friend and fan lists for FriendFragment and passes them to
 * FriendsSyncThread so the database writes run off the UI thread. Every branch first checks
 * isAdded, so nothing touches a fragment that has left its activity; on error or failure only the
 * loading view is hidden.
 */
package com.cydelin.android.store.friend.ui;

import android.view.View;

import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.entity.FriendFansEntity;

import java.util.ArrayList;

class FriendsLoadCallback implements ResponseCallback {
	final FriendFragment fragment;
	
	FriendsLoadCallback(FriendFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onError(String errorTip, Exception e) {
		if(fragment.isAdded()){
			fragment.loadingLayout.setVisibility(View.GONE);
		}
	}
	@Override
	public void onFailure(String message, Exception e) {
		if(fragment.isAdded()){
			fragment.loadingLayout.setVisibility(View.GONE);
		}
	}
	@Override
	public void onSuccess(Object data) {
		if(fragment.isAdded()){
			// The cast assumes a successful request delivers a FriendFansEntity.
			FriendFansEntity entity = (FriendFansEntity)data;
			ArrayList<UserInfo> friends = entity.friends;
			ArrayList<UserInfo> fans = entity.fans;
			new FriendsSyncThread(this, friends,fans).start();
		}
	}
	
}
