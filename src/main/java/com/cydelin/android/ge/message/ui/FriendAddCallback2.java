/*
 * Final step of accepting a friend request, reached from FriendAcceptCallback. On success it
 * stores the new contact, marks the request as type 1, writes the request back into the message
 * and reloads the list. Error and failure close the progress dialog and toast the message.
 */
package com.cydelin.android.ge.message.ui;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.net.callback.ResponseCallback;

import java.util.ArrayList;

class FriendAddCallback2 implements ResponseCallback {
	final UserInfo info;
	final FriendAcceptCallback parent;
	FriendAddCallback2(FriendAcceptCallback parent, UserInfo info) {
		this.parent = parent;
		this.info = info;
	}

	@Override
	public void onError(String message, Exception exception) {
		this.parent.activity.closeProgressDialog();
		this.parent.activity.showShortToast(message);	
	}

	@Override
	public void onFailure(String message, Exception exception) {
		this.parent.activity.closeProgressDialog();
		this.parent.activity.showShortToast(message);
	}

	@Override
	public void onSuccess(Object result) {
		this.parent.activity.closeProgressDialog();
		MContact contact = this.info.toMContact(null, 1);
		this.parent.activity.dao.saveContact(contact);
		// Type 1 is what SystemMsgAdapter renders as the added state, and it has to be set before
		// the request is serialized into the message's attachment below.
		this.parent.request.type = 1;
		this.parent.msg.setAttachstr(JSON.toJSONString(this.parent.request));
		this.parent.activity.dao.updateMessage(this.parent.msg);
		// Reloading from the dao lets the list show the saved state. The cast needs loadSystemMessages
		// to return an ArrayList.
		this.parent.activity.msgs = (ArrayList<Msg>) this.parent.activity.dao.loadSystemMessages();
		this.parent.activity.adapter.setItems(this.parent.activity.msgs);
		this.parent.activity.showShortToast(StringRes.toast_addfriend_success);
	}
	
}
