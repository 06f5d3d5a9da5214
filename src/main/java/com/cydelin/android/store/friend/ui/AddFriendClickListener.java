/*
 * Click handler for FriendTabFragment's add button in the title bar; it opens the add-friends
 * screen from the fragment's current activity.
 */
package com.cydelin.android.store.friend.ui;

import android.view.View;

import com.cydelin.android.store.StoreApp;

class AddFriendClickListener implements View.OnClickListener {
	final FriendTabFragment fragment;
	
	AddFriendClickListener(FriendTabFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		StoreApp.getApp().openAddFriends(fragment.getActivity());
	}
	
}
