/*
 * Finishes a deletion started from the address list. Every outcome closes the progress dialog, and
 * on success the address is also removed from the shared list and the adapter is updated.
 */
package com.cydelin.android.ge.address.ui;

import android.view.View;

import com.cydelin.android.ge.entity.DeliveryAddress;
import com.cydelin.android.net.callback.ResponseCallback;

class DeleteAddressCallback implements ResponseCallback {

	final AddressActivity activity;
	final DeliveryAddress address;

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
		// ArrayList.remove matches by equals on DeliveryAddress, and setItems then hands the
		// shrunk list back to the adapter.
		activity.addresses.remove(address);
		activity.adapter.setItems(activity.addresses);
		// Only the empty case changes visibility, because a non-empty list is already on screen.
		if (activity.addresses == null || activity.addresses.size() == 0) {
			activity.listView.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.setRightTextVisible(View.GONE);
		}
	}

	DeleteAddressCallback(AddressActivity activity,
			DeliveryAddress address) {
		this.activity = activity;
		this.address = address;
	}
}
