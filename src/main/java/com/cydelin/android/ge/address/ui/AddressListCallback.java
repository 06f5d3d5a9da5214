/*
 * Applies the result of the address list request to AddressActivity. Every outcome closes the
 * progress dialog and ends the pull-to-refresh state, while errors only show a toast and keep the
 * previous list.
 */
package com.cydelin.android.ge.address.ui;

import android.view.View;

import com.cydelin.android.ge.entity.DeliveryAddress;
import com.cydelin.android.net.callback.ResponseCallback;

import java.util.ArrayList;

class AddressListCallback implements ResponseCallback {
	
	final AddressActivity activity;

	@Override
	public void onError(String errMsg, Exception exception) {
		activity.closeProgressDialog();
		activity.showShortToast(errMsg);
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onFailure(String errMsg, Exception exception) {
		activity.closeProgressDialog();
		activity.showShortToast(errMsg);
		activity.listView.onRefreshComplete();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object obj) {
		activity.closeProgressDialog();
		// The response object is cast unchecked to a list of addresses and may be null, a case the
		// check below handles.
		activity.addresses = (ArrayList<DeliveryAddress>) obj;
		activity.adapter.setItems(activity.addresses);
		activity.listView.onRefreshComplete();
		// When the list is empty or null, the list is hidden, the empty layout with its
		// new-address button is shown and the title's new-address text is hidden; otherwise these
		// three are reversed, undoing an earlier empty state.
		if (activity.addresses == null || activity.addresses.size() == 0) {
			activity.listView.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.setRightTextVisible(View.GONE);
		} else {
			activity.listView.setVisibility(View.VISIBLE);
			activity.emptyLayout.setVisibility(View.GONE);
			activity.setRightTextVisible(View.VISIBLE);
		}
	}

	AddressListCallback(AddressActivity activity) {
		this.activity = activity;
	}
}
