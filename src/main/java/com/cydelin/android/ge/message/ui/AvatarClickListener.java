/*
 * Opens the friend-info screen for the contact bound to a row's avatar when it is tapped; rows
 * with no cached contact get a listener that does nothing.
 */
package com.cydelin.android.ge.message.ui;

import android.content.Context;
import android.view.View;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.entity.MContact;

class AvatarClickListener implements View.OnClickListener {
	final MsgMeetListAdapter adapter;
	final MContact contact;

	AvatarClickListener(MsgMeetListAdapter adapter, MContact contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		if (contact != null)
			GeApplication.getInstance().openFriendInfo((Context) adapter.activity, (Object) contact);
	}

}
