/*
 * Completes a publish request started by ShopNewsCreateActivity, and every outcome closes its
 * progress dialog. Errors and failures show the given message. Success shows a confirmation, sets
 * RESULT_OK and finishes, which makes the news list reload under request code 100.
 */
package com.cydelin.android.store.home.ui;

import android.app.Activity;

import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.R;

class ShopNewsCreateCallback implements ResponseCallback {
    final ShopNewsCreateActivity activity;

    ShopNewsCreateCallback(ShopNewsCreateActivity activity) {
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
    public void onSuccess(Object obj) {
        activity.closeProgressDialog();
        activity.showShortToast(R.string.toast_sendnews_success);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
