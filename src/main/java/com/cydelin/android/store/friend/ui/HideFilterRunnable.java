/*
 * Hides FriendFragment's filter box; posted with a delay when the box is clicked, and undone by
 * onResume.
 */
package com.cydelin.android.store.friend.ui;

import android.view.View;

class HideFilterRunnable implements Runnable {
	final FriendFragment fragment;
	
	HideFilterRunnable(FriendFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.filterEdit.setVisibility(View.GONE);
	}
	
}
