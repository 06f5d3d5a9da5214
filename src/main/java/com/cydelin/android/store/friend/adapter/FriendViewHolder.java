/*
 * Caches the five views of one friend list row so FriendListAdapter.getView finds them once per
 * inflated row, not on every bind.
 */
package com.cydelin.android.store.friend.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FriendViewHolder {
	final FriendListAdapter adapter;
	
	FriendViewHolder(FriendListAdapter adapter){
		this.adapter = adapter;
	}
	
	ImageView headIcon;
	TextView nameText;
	TextView catalogText;
	ImageView divider;
	ImageView microshopIcon;
}
