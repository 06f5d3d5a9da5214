/*
 * Handles the response to a friend-add request made from the meet list; every outcome closes the
 * progress dialog first.
 */
package com.cydelin.android.ge.message.ui;

import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.net.callback.ResponseCallback;

class FriendAddCallback implements ResponseCallback {
	final MsgMeetListActivity activity;
	final String sessionId;
	final Msg msg;
	final int position;

	FriendAddCallback(MsgMeetListActivity activity, String sessionId, Msg msg,
			int position) {
		this.activity = activity;
		this.sessionId = sessionId;
		this.msg = msg;
		this.position = position;
	}

	@Override
	public void onError(String message, Exception ex) {
		// Errors and failures are handled the same way: close the dialog, then show the message
		// that came with the response.
		activity.closeProgressDialog();
		activity.showShortToast(message);
	}

	@Override
	public void onFailure(String message, Exception ex) {
		activity.closeProgressDialog();
		activity.showShortToast(message);
	}

	@Override
	public void onSuccess(Object o) {
		// 添加成功
		activity.closeProgressDialog();
		// On success the contact is marked as a friend and saved, and the message's extra2 flag
		// becomes 1 both in storage and in the shown row at position, which the adapter then draws
		// as already added.
		MContact contact = activity.dao.findContactById(sessionId);
		contact.setFriendFlag(MContact.MCONTACT_FRIEND_YES);
		activity.dao.saveContact(contact);
		msg.setExtra2(1);
		activity.dao.updateMessage(msg);
		activity.msgs.get(position).setExtra2(1);
		activity.adapter.notifyDataSetChanged();
		activity.showShortToast(StringRes.toast_addfriend_success);
	}
}
