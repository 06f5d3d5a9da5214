/*
 * Ends the delete request from AddressInfoActivity: every outcome closes the progress dialog,
 * errors and failures show the message as a toast and keep the screen open, and success finishes
 * the activity.
 */
package com.cydelin.android.ge.address.ui;

import com.cydelin.android.net.callback.ResponseCallback;

class AddressInfoFinishCallback implements ResponseCallback {
	
	final AddressInfoActivity activity;

	@Override
	public void onError(String errMsg, Exception exception) {
		activity.closeProgressDialog();
		activity.showShortToast(errMsg);
	}

	@Override
	public void onFailure(String errMsg, Exception exception) {
		activity.closeProgressDialog();
		activity.showShortToast(errMsg);
	}

	@Override
	public void onSuccess(Object obj) {
		activity.closeProgressDialog();
		activity.finish();
	}

	AddressInfoFinishCallback(AddressInfoActivity activity) {
		this.activity = activity;
	}
}
