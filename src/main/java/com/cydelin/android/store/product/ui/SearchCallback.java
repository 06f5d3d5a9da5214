/*
 * Handles the search response for ProductSearchActivity. Every outcome closes the progress dialog,
 * and error or failure show the message. Success refills the activity's result list, rebinds the
 * adapter, scrolls to the top and shows the list.
 */
package com.cydelin.android.store.product.ui;

import android.view.View;

import com.cydelin.android.ge.entity.ProductDetail;
import com.cydelin.android.net.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

class SearchCallback implements ResponseCallback {
	final ProductSearchActivity activity;

	SearchCallback(ProductSearchActivity activity) {
		this.activity = activity;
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
		// The result must be a non-null list of ProductDetail, since it is cast without a check
		// and passed to addAll.
		List<ProductDetail> list = (List<ProductDetail>) result;
		// The same results list is reused and cleared before adding, so hits from an earlier
		// search never mix with new ones.
		if (activity.results == null) {
			activity.results = new ArrayList<ProductDetail>();
		}
		activity.results.clear();
		activity.results.addAll(list);
		activity.listAdapter.setItems(activity.results);
		// setSelection(0) jumps back to the first row for each new result set.
		activity.resultList.setSelection(0);
		activity.listContainer.setVisibility(View.VISIBLE);
		activity.updateVisibility(activity.results);
	}
}
