/*
 * Caches a date-list row's child views so that MsgDateListAdapter looks them up once per inflated
 * row instead of on every bind.
 */
package com.cydelin.android.ge.message.ui;

import android.widget.ImageView;
import android.widget.TextView;

class DateListViewHolder {

	ImageView headerImg;
	TextView nameView;
	TextView contentView;
	TextView timeView;
	TextView unreadView;
	final MsgDateListAdapter adapter;

	DateListViewHolder(MsgDateListAdapter adapter) {
		this.adapter = adapter;
	}

}
