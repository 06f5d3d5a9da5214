/*
 * Loads all phone contacts off the main thread and then shows them in AddFriendActivity, with a
 * loading view visible in between. onPreExecute hides the list and the empty text. doInBackground
 * fills activity.phoneContacts through loadFriends, and onPostExecute hands that same list to
 * showFriends on the main thread.
 */
package com.cydelin.android.ge.friend.ui;

import android.os.AsyncTask;
import android.view.View;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.PhoneContactDao;

import java.util.ArrayList;

class LoadFriendsTask extends AsyncTask<Void, Void, Void>{

	final AddFriendActivity activity;
	
	LoadFriendsTask(AddFriendActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return loadFriends(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showFriends(result);	
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.emptyText.setVisibility(View.GONE);
		activity.listView.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

	protected Void loadFriends(Void... params){
		PhoneContactDao dao = new PhoneContactDao(GeApplication.getInstance());
		// Written on the background thread and read by showFriends only after the task finishes.
		activity.phoneContacts = (ArrayList)dao.getAllContacts();
		return null;
	}
	
	protected void showFriends(Void result){
		activity.emptyText.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		activity.showContacts(activity.phoneContacts);
		activity.adapter.setItems(activity.phoneContacts);
    }
}
