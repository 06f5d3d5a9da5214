/*
 * Handles the reply to a user lookup. On success it turns the returned user info into a contact,
 * saves it through the activity's database helper and opens a message session with that contact.
 * On error or failure it closes the progress dialog and shows the message as a toast.
 */
package com.cydelin.android.store.order.ui;

import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.StoreApp;

class ContactLookupCallback implements ResponseCallback {
	final OrderDetailActivity activity;

	ContactLookupCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object userInfo) {
		activity.closeProgressDialog();
		MContact contact = ((UserInfo) userInfo).toMContact(null, 0);
		activity.dbHelper.saveContact(contact);

		StoreApp.getApp().openMessageSessionNeedBack(activity, contact.getCode(), true);
	}

	@Override
	public void onError(String error, Exception e) {
		activity.closeProgressDialog();
		activity.showShortToast(error);
	}

	@Override
	public void onFailure(String error, Exception e) {
		activity.closeProgressDialog();
		activity.showShortToast(error);
	}
}
