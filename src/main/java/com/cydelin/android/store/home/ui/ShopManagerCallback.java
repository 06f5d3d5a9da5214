/*
 * Handles the shop details requested by tapping the home header. While the fragment is added, each
 * outcome closes the progress dialog that loadShopInfo opened. Success passes the loaded details,
 * with flag false, to openShopManagerWithInfo; errors and failures toast the server message. If
 * the fragment is no longer added, nothing runs, not even the dialog close.
 */
package com.cydelin.android.store.home.ui;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.entity.smart.SmartShopManagerInfo;

class ShopManagerCallback implements ResponseCallback {
    final HomeFragment homeFragment;

    ShopManagerCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onError(String error, Exception e) {
        if (homeFragment.isAdded()) {
            ((BaseActivity) homeFragment.getActivity()).closeProgressDialog();
            ((BaseActivity) homeFragment.getActivity()).showShortToast(error);
        }
    }

    @Override
    public void onFailure(String error, Exception e) {
        if (homeFragment.isAdded()) {
            ((BaseActivity) homeFragment.getActivity()).closeProgressDialog();
            ((BaseActivity) homeFragment.getActivity()).showShortToast(error);
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (homeFragment.isAdded()) {
            ((BaseActivity) homeFragment.getActivity()).closeProgressDialog();
            // Unchecked cast: any other payload type throws here, after the dialog is already
            // closed.
            SmartShopManagerInfo info = (SmartShopManagerInfo) data;
            StoreApp.getApp().openShopManagerWithInfo(homeFragment.getActivity(), false, info);
        }
    }
}
