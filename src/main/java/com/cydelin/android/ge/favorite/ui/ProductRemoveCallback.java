/*
 * Handles the server reply to removing one favorite product. On error or failure it closes the
 * progress dialog and toasts the server message. On success it drops the product from the
 * fragment's list and rebinds the adapter. Nothing runs once the fragment is detached.
 */
package com.cydelin.android.ge.favorite.ui;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.ge.entity.CollectProduct;
import com.cydelin.android.net.callback.ResponseCallback;

class ProductRemoveCallback implements ResponseCallback {
	final CollectProductFragment fragment;
	final CollectProduct product;
	ProductRemoveCallback(CollectProductFragment fragment, CollectProduct product){
		this.fragment = fragment;
		this.product = product;
	}
	@Override
	public void onError(String message, Exception exception) {
		if (!fragment.isAdded()) {
			return;
		}
		((BaseActivity)(fragment.getActivity())).closeProgressDialog();
		((BaseActivity)(fragment.getActivity())).showShortToast(message);
	}
	@Override
	public void onFailure(String message, Exception exception) {
		if (!fragment.isAdded()) {
			return;
		}
		((BaseActivity)(fragment.getActivity())).closeProgressDialog();
		((BaseActivity)(fragment.getActivity())).showShortToast(message);
	}
	
	@Override
	public void onSuccess(Object object) {
		if (!fragment.isAdded()) {
			return;
		}
		((BaseActivity)(fragment.getActivity())).closeProgressDialog();
		// remove(Object) matches by equals; if nothing matches, the list is unchanged but is still
		// rebound.
		fragment.products.remove(product);
		fragment.adapter.setItems(fragment.products);
	}
}
