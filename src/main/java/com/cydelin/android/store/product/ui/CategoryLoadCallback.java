/*
 * Network callback for the category request made by ProductTypeActivity. Error and failure close
 * the progress dialog and show the message. Success closes it, stores the response and renders the
 * categories into the given container.
 */
package com.cydelin.android.store.product.ui;

import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.WShopCategoryResponse;
import com.cydelin.android.net.callback.ResponseCallback;

class CategoryLoadCallback implements ResponseCallback {
	final ProductTypeActivity activity;
	final LinearLayout container;

	CategoryLoadCallback(ProductTypeActivity activity, LinearLayout container) {
		this.activity = activity;
		this.container = container;
	}

	@Override
	public void onError(String msg, Exception e) {
		activity.closeProgressDialog();
		activity.showShortToast(msg);
	}

	@Override
	public void onFailure(String msg, Exception e) {
		activity.closeProgressDialog();
		activity.showShortToast(msg);
	}

	@Override
	public void onSuccess(Object result) {
		activity.closeProgressDialog();
		WShopCategoryResponse response = (WShopCategoryResponse) result;
		// The response is cached as JSON before rendering, so the next loadCategories call parses
		// this cache instead of requesting again.
		GeApplication.getInstance().saveWShopCategory(
				JSON.toJSONString(response));
		activity.showCategories(response, container);
	}
}
