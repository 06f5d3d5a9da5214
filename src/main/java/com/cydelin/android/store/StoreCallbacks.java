package com.cydelin.android.store;

import android.app.Activity;

import com.cydelin.android.commerce.WShopCallback;
import com.cydelin.android.ge.entity.OrderProduct;
import com.cydelin.android.ge.entity.WShopListEntity;
import com.cydelin.android.ge.wshop.ui.WShopProductDetailActivity;

/**
 * Adapts the WShopCallback hooks for this app. Order, share, shop selection and product detail are
 * ignored; the other events are forwarded to the object returned by StoreApp.getApp().
 */
public class StoreCallbacks implements WShopCallback {


    @Override
    public void onOrderProduct(Activity activity, OrderProduct orderProduct) {

    }

    @Override
    public void onShare(Activity activity, String linkUrl, String imageUrl, String content) {

    }

    @Override
    public void onOpen(Activity activity) {
        StoreApp.getApp().openMessages(activity);
    }

    @Override
    public void onUrl(Activity activity, String url) {
        StoreApp.getApp().openOrderDetailFromContext(activity, url);
    }

    @Override
    public void onForcedLogout(int reason) {
        StoreApp.getApp().logoutAndOpenLogin(reason);
    }

    @Override
    public void onShopSelected(Activity activity, WShopListEntity shop) {
    }

    @Override
    public void onProductDetail(WShopProductDetailActivity activity, String proId, String proTitle, String proImgUrl, String proContent, String proPrice) {
    }
}
