/*
 * Second step of adding a phone contact as a friend. It receives the user info fetched by id,
 * merges it into the local contact database, then sends a friend request for the contact's uid
 * through FriendRequestCallback. On error or failure it closes the progress dialog opened by
 * ContactAdapter.addFriend and toasts the message. On success the dialog stays open until the next
 * request finishes.
 */
package com.cydelin.android.ge.friend.adapter;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.MPhoneContact;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.net.callback.ResponseCallback;

import java.util.ArrayList;

// 提交加好友到服务器
class AddFriendCallback implements ResponseCallback {
	final ContactAdapter adapter;
	final MPhoneContact contact;
	
	
	AddFriendCallback(ContactAdapter adapter,MPhoneContact contact){
		this.adapter = adapter;
		this.contact = contact;
	}
	@Override
	public void onError(String message, Exception exception) {
		((BaseActivity) adapter.activity).closeProgressDialog();
		((BaseActivity) adapter.activity).showShortToast(message);
	}
	@Override
	public void onFailure(String message, Exception exception) {
		((BaseActivity) adapter.activity).closeProgressDialog();
		((BaseActivity) adapter.activity).showShortToast(message);
	}
	@Override
	public void onSuccess(Object object) {
		UserInfo userinfo = (UserInfo)object;
		MContact oldContact = adapter.database.findContactById(userinfo.getRefrenceId());
		// An already stored contact keeps its friend flag as the star flag; a new one starts at 0.
		int  starFlag= (oldContact != null) ? oldContact.getFriendFlag() : 0;
		MContact tempContact = userinfo.toMContact(oldContact, starFlag);
		adapter.database.saveContact(tempContact);
		ArrayList<String> list = new ArrayList<String>();
		list.add(contact.getUid());
		// The request takes a list of uids; only this contact's uid is sent.
		ApiRequests.executeFriends(list, new FriendRequestCallback(this));
	}
}
