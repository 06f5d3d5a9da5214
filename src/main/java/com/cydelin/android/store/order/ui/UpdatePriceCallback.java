/*
 * Receives the outcome of the activity's price update request. All three outcomes close the
 * progress dialog and show a toast, and only success opens the order's detail screen and finishes
 * the editing activity.
 */
package com.cydelin.android.store.order.ui;

import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;

class UpdatePriceCallback implements ResponseCallback {
    final UpdatePricrActivity activity;

    UpdatePriceCallback(UpdatePricrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.closeProgressDialog();
        activity.showShortToast(R.string.toast_order_updatePrice);
        // The detail screen opens for the same shop order reference id before this activity
        // finishes.
        StoreApp.getApp().openOrderDetailFromContext(activity, activity.detail.getShopOrder().getRefrenceId());
        activity.finish();
    }

    @Override
    public void onError(String errorCode, Exception ex) {
        activity.closeProgressDialog();
        activity.showShortToast(errorCode);
    }

    @Override
    public void onFailure(String s, Exception ex) {
        activity.closeProgressDialog();
        activity.showShortToast(s);
    }
}
