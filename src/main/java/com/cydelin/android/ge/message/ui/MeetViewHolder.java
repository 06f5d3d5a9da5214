/*
 * Holds one meet-list row's avatar, name and state views so that MsgMeetListAdapter can rebind a
 * reused row without view lookups.
 */
package com.cydelin.android.ge.message.ui;

import android.widget.ImageView;
import android.widget.TextView;

class MeetViewHolder {

	ImageView headerImg;
	TextView nameView;
	TextView stateView;
	final MsgMeetListAdapter adapter;

	MeetViewHolder(MsgMeetListAdapter adapter) {
		this.adapter = adapter;
	}

}
