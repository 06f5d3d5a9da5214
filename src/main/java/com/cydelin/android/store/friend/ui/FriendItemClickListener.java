/*
 * Opens the info page of the tapped contact in FriendFragment's list; the item is read from the
 * list's own adapter at the clicked position, and a null item is ignored.
 */
package com.cydelin.android.store.friend.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.entity.MContact;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
	final FriendFragment fragment;
	
	FriendItemClickListener(FriendFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		MContact contact = (MContact)arg0.getAdapter().getItem(arg2);
		if(contact!=null){
			GeApplication.getInstance().openFriendInfo(fragment.getActivity(), contact);
		}
	}
	
}
