/*
 * Receives the loaded order detail for the detail screen. On success it stores the order and its
 * user code on the activity and asks the activity to bind them. On error or failure it toasts the
 * message and hides the action buttons.
 */
package com.cydelin.android.store.order.ui;

import android.view.View;

import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.http.bean.OrderDetailResponse;

class OrderDetailLoadCallback implements ResponseCallback {
	final OrderDetailActivity activity;

	OrderDetailLoadCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		activity.closeProgressDialog();

		OrderDetailResponse result = (OrderDetailResponse) response;
		// A null response only closes the dialog and binds nothing.
		if (result != null) {
			activity.orderDetail = result.getObject();
			activity.fragmentArg = activity.orderDetail.getShopOrder().getUserCode();
			activity.bindOrder();
		}
	}

	@Override
	public void onError(String error, Exception e) {
		activity.closeProgressDialog();
		activity.showShortToast(error);
		activity.buttonsLayout.setVisibility(View.GONE);
	}

	@Override
	public void onFailure(String error, Exception e) {
		activity.closeProgressDialog();
		activity.showShortToast(error);
		activity.buttonsLayout.setVisibility(View.GONE);
	}
}
