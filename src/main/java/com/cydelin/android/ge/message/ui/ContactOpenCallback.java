/*
 * Response handler that treats a successful result as a UserInfo, converts it to an MContact and
 * asks the application to open that contact's info screen from SystemMsgActivity. Error and
 * failure results are ignored.
 */
package com.cydelin.android.ge.message.ui;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.net.callback.ResponseCallback;

class ContactOpenCallback implements ResponseCallback {
	final SystemMsgActivity activity;
	ContactOpenCallback(SystemMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String message, Exception exception) {
	}

	@Override
	public void onFailure(String message, Exception exception) {
	}

	@Override
	public void onSuccess(Object result) {
		UserInfo info = (UserInfo) result;
		MContact contact = info.toMContact(null, 0);
		// A null contact opens nothing.
		if ( contact != null ) {
			GeApplication.getInstance().openFriendInfo(activity, contact);
		}
	}
}
