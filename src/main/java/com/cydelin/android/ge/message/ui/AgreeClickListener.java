package com.cydelin.android.ge.message.ui;

import android.view.View;

class AgreeClickListener implements View.OnClickListener {
	final MsgMeetListAdapter adapter;
	final int position;

	AgreeClickListener(MsgMeetListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Passes the captured row position to the activity's acceptMeetRequest.
		adapter.meetListActivity.acceptMeetRequest(position);
	}

}
