/*
 * Handles the ship-order request from SendGoodsActivity. Errors close the progress dialog and show
 * the message in a toast; success shows a confirmation, opens the order's detail and closes the
 * activity.
 */
package com.cydelin.android.store.order.ui;

import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;

class SendGoodsCallback implements ResponseCallback {
	final SendGoodsActivity activity;

	SendGoodsCallback(SendGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String errorMsg, Exception e) {
		activity.closeProgressDialog();
		activity.showShortToast(errorMsg);
	}

	@Override
	public void onFailure(String errorMsg, Exception e) {
		activity.closeProgressDialog();
		activity.showShortToast(errorMsg);
	}

	@Override
	public void onSuccess(Object result) {
		activity.closeProgressDialog();
		activity.showShortToast(R.string.toast_order_sended);
		// The detail screen is started from this activity before it finishes.
		StoreApp.getApp().openOrderDetailFromContext(activity, activity.detail.getShopOrder().getRefrenceId());
		activity.finish();
	}
}
