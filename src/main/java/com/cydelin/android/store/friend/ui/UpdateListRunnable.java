/*
 * Runs on the UI thread after FriendsSyncThread has saved the server data: it hides the loading
 * view, reloads friends and fans from the database into the fragment's contacts and re-sorts them,
 * and sortContacts then passes the new list to the adapter.
 */
package com.cydelin.android.store.friend.ui;

import android.view.View;

import com.cydelin.android.ge.db.entity.MContact;

import java.util.ArrayList;

class UpdateListRunnable implements Runnable {
	final FriendsSyncThread syncThread;
	
	UpdateListRunnable(FriendsSyncThread syncThread){
		this.syncThread = syncThread;
	}
	
	@Override
	public void run() {
		syncThread.callback.fragment.loadingLayout.setVisibility(View.GONE);
		syncThread.callback.fragment.contacts = (ArrayList<MContact>) syncThread.callback.fragment.contactDao.loadFriendsAndFans();
		syncThread.callback.fragment.sortContacts(syncThread.callback.fragment.contacts);
	}
	
}
