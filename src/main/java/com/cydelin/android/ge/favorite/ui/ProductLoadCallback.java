/*
 * Handles the reply to a favorite-product page load by writing results straight into the
 * fragment's shared fields: products, page, total, loadedCount and its layouts. Error and failure
 * behave the same way: they stop loading, hide the spinner, toast, and show the error text only
 * when no products are held. Success clears the list on page 1, advances page, appends the rows
 * and rebinds the adapter.
 */
package com.cydelin.android.ge.favorite.ui;

import android.view.View;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.entity.CollectProduct;
import com.cydelin.android.ge.http.bean.CollectProductResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

class ProductLoadCallback implements ResponseCallback {
	final CollectProductFragment fragment;
    ProductLoadCallback(CollectProductFragment fragment){
    	this.fragment = fragment;
    }
	@Override
	public void onError(String message, Exception exception) {
		// Each callback returns early once the fragment is detached, because getActivity can then
		// return null.
		if (!fragment.isAdded()) {
			return;
		}
		fragment.finishLoading();
		fragment.loadingLayout.setVisibility(View.GONE);
		((BaseActivity)(fragment.getActivity())).showShortToast(StringRes.loaderror);
		// Items already loaded stay on screen; the error text shows only when the list is null or
		// empty.
		if ((fragment.products != null && fragment.products.size() == 0) || fragment.products == null) {
			fragment.loadedLayout.setVisibility(View.VISIBLE);
			fragment.loadedTextView.setText(fragment.getResources().getString(StringRes.loaderror));
		}
	}
	
	@Override
	public void onFailure(String message, Exception exception) {
		if (!fragment.isAdded()) {
			return;
		}
		fragment.finishLoading();
		fragment.loadingLayout.setVisibility(View.GONE);
		((BaseActivity)(fragment.getActivity())).showShortToast(StringRes.loaderror);
		if ((fragment.products != null && fragment.products.size() == 0) || fragment.products == null) {
			fragment.loadedLayout.setVisibility(View.VISIBLE);
			fragment.loadedTextView.setText(fragment.getResources().getString(StringRes.loaderror));
		}
	}
	
	@Override
	public void onSuccess(Object object) {
		if (!fragment.isAdded()) {
			return;
		}
		fragment.finishLoading();
		fragment.loadingLayout.setVisibility(View.GONE);
		// A page-1 reply replaces the list, so a refresh does not duplicate rows; later pages
		// append.
		if(fragment.page == 1  && fragment.products != null && fragment.products.size() > 0){
			fragment.products.clear();
		}
		// page advances on every success, even when rows is null or empty, so 1 becomes 2 after
		// the first load.
		fragment.page ++;
		
		CollectProductResponse result = (CollectProductResponse)object;
		fragment.total = result.getTotal();
		List<CollectProduct> rows = result.getRows();
		if (rows != null && rows.size() > 0) {
			if (fragment.products == null) {
				fragment.products = new ArrayList<CollectProduct>();
			}	
			fragment.products.addAll(rows);
		}
		// With rows present the adapter is rebound; an empty or null list shows the no-data text
		// instead.
		if (fragment.products != null && fragment.products.size() > 0) {
				fragment.loadedCount = fragment.products.size();
				fragment.updateLoadMore();
				fragment.adapter.setItems(fragment.products);
				
		} else {
			fragment.loadedLayout.setVisibility(View.VISIBLE);
			fragment.loadedTextView.setText(fragment.getResources().getString(StringRes.search_no_data));
		}
		
	}
}
