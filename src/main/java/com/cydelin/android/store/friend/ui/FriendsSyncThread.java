/*
 * Writes the server's friend and fan lists into the local contact database on a background thread,
 * then hands the list reload back to the UI thread. Fan marks are first cleared on every local
 * fan, then set again for each user in the server's fan list, so anyone the server no longer lists
 * as a fan ends unmarked. Friends are only marked here, never unmarked.
 */
package com.cydelin.android.store.friend.ui;

import android.app.Activity;

import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.entity.UserInfo;

import java.util.List;

@SuppressWarnings("rawtypes")
class FriendsSyncThread extends Thread {
	final FriendsLoadCallback callback;
	/**
	 * Raw lists; each element is cast to UserInfo as it is read.
	 */
	final List friends;
	final List fans;
	
	FriendsSyncThread(FriendsLoadCallback callback,List friends,List fans){
		this.callback = callback;
		this.friends = friends;
		this.fans = fans;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		
		List<MContact> localFans = callback.fragment.contactDao.loadFans();
    	if (localFans != null) {
    		for (int i = 0; i < localFans.size(); i++) {
    			MContact fan = localFans.get(i);
                fan.setFans(MContact.MCONTACT_FANS_NO);
    			callback.fragment.contactDao.saveContact(fan);
    		}
    	}
		
		// Users missing locally are created from the server data before their flag is set; a user
		// in both lists ends with both marks.
		if (friends != null) {
    		for (int i = 0; i < friends.size(); i++) {
    			UserInfo user = ((UserInfo)friends.get(i));
    			MContact info = callback.fragment.contactDao.findContactById(user.getRefrenceId());
                if (info == null) {
                	info = user.toMContact(null,1);
                }
                info.setFriendFlag(MContact.MCONTACT_FRIEND_YES);
    			callback.fragment.contactDao.saveContact(info);
    		}
    	}
		if (fans != null && fans.size() > 0) {
			for (int i = 0; i < fans.size(); i++) {
				UserInfo user = ((UserInfo)fans.get(i));
    			MContact info = callback.fragment.contactDao.findContactById(user.getRefrenceId());
                if (info == null) {
                	info = user.toMContact(null,0);
                }
                info.setFans(MContact.MCONTACT_FANS_YES);
    			callback.fragment.contactDao.saveContact(info);
			}
		}
		// getActivity() is null once the fragment has left its activity; the reload is then
		// skipped. The list reload runs on the UI thread.
		Activity activity = callback.fragment.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new UpdateListRunnable(this));
		}
	}
	
}
