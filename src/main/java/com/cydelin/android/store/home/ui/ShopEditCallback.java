/*
 * Handles the response to a shop edit made in the shop manager. Success closes the progress
 * dialog, shows a fixed success toast and finishes the activity. Errors and failures close the
 * dialog and show the server's message, and the screen stays open.
 */
package com.cydelin.android.store.home.ui;

import com.cydelin.android.net.callback.ResponseCallback;

class ShopEditCallback implements ResponseCallback {
    final ShopManagerActivity shopManagerActivity;

    ShopEditCallback(ShopManagerActivity shopManagerActivity) {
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
        shopManagerActivity.showShortToast("修改成功");
        shopManagerActivity.finish();
    }
}
