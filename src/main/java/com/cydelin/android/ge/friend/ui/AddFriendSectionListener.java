/*
 * Scrolls AddFriendActivity's list when a letter is picked from the section index.
 */
package com.cydelin.android.ge.friend.ui;

import com.cydelin.android.widget.StringCallback;

class AddFriendSectionListener implements StringCallback {
	final AddFriendActivity activity;
	
	AddFriendSectionListener(AddFriendActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResult(String letter) {
		// 判断选中的是否"↑"
		if ("↑".charAt(0) == letter.charAt(0)) {
			activity.listView.setSelection(0);
		} else {
			int position = activity.adapter.getPositionForSection(letter.charAt(0));
			if (position != -1) {
				activity.listView.setSelection(position);
			}
		}
	}
}
