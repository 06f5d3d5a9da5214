/*
 * Delivers the shop statistics that HomeFragment.loadShopStatistics requests. Every outcome checks
 * isAdded first, so a response that arrives after the fragment is detached is dropped and
 * getActivity is never cast while it may be null. Success fills the dashboard through
 * showShopInfo, which also stops the refresh; errors and failures stop the refresh and toast the
 * message.
 */
package com.cydelin.android.store.home.ui;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.entity.smart.SmartShopInfo;

class ShopInfoCallback implements ResponseCallback {
	final HomeFragment homeFragment;

	ShopInfoCallback(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onError(String error, Exception e) {
		if (homeFragment.isAdded()) {
			homeFragment.stopRefresh();
			((BaseActivity) homeFragment.getActivity()).showShortToast(error);
		}

	}
	@Override
	public void onFailure(String error, Exception e) {
		if (homeFragment.isAdded()) {
			homeFragment.stopRefresh();
			((BaseActivity) homeFragment.getActivity()).showShortToast(error);
		}
	}
	@Override
	public void onSuccess(Object data) {
		if (homeFragment.isAdded()) {
			SmartShopInfo info = (SmartShopInfo) data;
			homeFragment.showShopInfo(info);
		}
	}
}
