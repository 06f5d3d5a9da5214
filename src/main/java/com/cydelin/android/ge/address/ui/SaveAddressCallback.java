/*
 * Completes a save from AddressInfoActivity. On success it stamps the times, stores the server's
 * id on the address, writes it to the local database and finishes, returning the address as data
 * only when resultMode is 1. Errors and failures just close the progress dialog and show a toast.
 */
package com.cydelin.android.ge.address.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cydelin.android.net.callback.ResponseCallback;

class SaveAddressCallback implements ResponseCallback {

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
		String referenceId = (String) obj;
		// An empty refrenceId before this response marks a new address, which gets both create and
		// update times, while an edited one gets only a new update time.
		if (TextUtils.isEmpty(activity.address.refrenceId)) {
			activity.address.createTime = System.currentTimeMillis();
			activity.address.updateTime = System.currentTimeMillis();
		} else {
			activity.address.updateTime = System.currentTimeMillis();
		}
		// The id is stored only after the check above, which needs the old value to tell a new
		// address from an edited one.
		activity.address.refrenceId = referenceId;
		activity.addressDb.saveDeliveryAddress(activity.address);
		if (activity.resultMode == 1) {
			Intent data = new Intent();
			data.putExtra("obj", activity.address);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else {
			activity.finish();
		}
	}

	SaveAddressCallback(AddressInfoActivity activity) {
		this.activity = activity;
	}
}
