/*
 * Handles the product-detail load for ProductCreateActivity. Every outcome closes the progress
 * dialog. Error and failure show the message and close the screen. Success stores the result in
 * the activity and fills the form.
 */
package com.cydelin.android.store.product.ui;

import com.cydelin.android.ge.entity.ProductDetail;
import com.cydelin.android.net.callback.ResponseCallback;

class ProductCreateCallback implements ResponseCallback {
	final ProductCreateActivity activity;

	ProductCreateCallback(ProductCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String msg, Exception e) {
		activity.closeProgressDialog();
		activity.showShortToast(msg);
		activity.finish();
	}

	@Override
	public void onFailure(String msg, Exception e) {
		activity.closeProgressDialog();
		activity.showShortToast(msg);
		activity.finish();
	}

	@Override
	public void onSuccess(Object result) {
		activity.closeProgressDialog();
		activity.productDetail = (ProductDetail) result;
		// A null result still fills the form, from a blank product, so the fields are never left
		// unfilled.
		if (activity.productDetail == null) {
			activity.productDetail = new ProductDetail();
		}
		activity.fillForm();
	}
}
