/*
 * Scrolls FriendFragment's list when the side bar reports a touched letter: the up arrow jumps to
 * the top, and any other character jumps to the first row of its section.
 */
package com.cydelin.android.store.friend.ui;

import com.cydelin.android.widget.StringCallback;

class SideBarLetterListener implements StringCallback {
	final FriendFragment fragment;
	
	SideBarLetterListener(FriendFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(String s) {
		if("↑".charAt(0) == s.charAt(0)){
        	fragment.listView.setSelection(0);
        }else{
        	// The character goes in as its int value, matching how the adapter keys sections; -1
        	// means no contact has that letter, and the list stays where it is.
        	int position = fragment.adapter.getPositionForSection(s.charAt(0));
        	if(position != -1){
        		fragment.listView.setSelection(position);
        	}
        }
	}
	
}
