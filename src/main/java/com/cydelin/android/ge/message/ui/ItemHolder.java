package com.cydelin.android.ge.message.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view cache of LocationListAdapter, kept in the row's tag.
 */
class ItemHolder {
	final LocationListAdapter adapter;

	TextView titleText;
	TextView subtitleText;
	ImageView avatarView;

	ItemHolder(LocationListAdapter adapter) {
		this.adapter = adapter;
	}
}
