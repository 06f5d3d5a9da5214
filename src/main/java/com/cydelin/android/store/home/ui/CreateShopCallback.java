/*
 * Receives the create-shop response. On success it stores the new shop id on the logged-in user,
 * saves that user as JSON in preferences, logs into IM, opens the main screen and finishes the
 * shop manager. Errors and failures close the progress dialog and show the server's message.
 */
package com.cydelin.android.store.home.ui;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.entity.CreateShopInfo;

class CreateShopCallback implements ResponseCallback {
    final ShopManagerActivity shopManagerActivity;

    CreateShopCallback(ShopManagerActivity shopManagerActivity) {
        this.shopManagerActivity = shopManagerActivity;
    }

    @Override
    public void onError(String error, Exception e) {
        shopManagerActivity.closeProgressDialog();
        shopManagerActivity.showShortToast(error);
    }

    @Override
    public void onFailure(String error, Exception e) {
        shopManagerActivity.closeProgressDialog();
        shopManagerActivity.showShortToast(error);
    }

    @Override
    public void onSuccess(Object data) {
        shopManagerActivity.closeProgressDialog();

        // No null check: a null payload fails at getShopId, after the dialog is already closed.
        CreateShopInfo createShopInfo = (CreateShopInfo) data;
        String shopId = createShopInfo.getShopId();

        UserInfo info = GeApplication.getInstance().getLoginUserInfo();
        info.setWshopId(shopId);

        // The user is saved with the new shop id before IM login and navigation run.
        GeApplication.getInstance().savePreferenceUserInfo(JSON.toJSONString(info));
        StoreApp.getApp().loginIm(info);
        StoreApp.getApp().openMain(shopManagerActivity);

        shopManagerActivity.showShortToast("开通店铺成功，开启微店之旅吧~");
        // Finishing after openMain takes the shop manager off the back stack, so Back from the
        // main screen does not return here.
        shopManagerActivity.finish();
    }
}
