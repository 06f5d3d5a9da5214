/*
 * Finishes StoreApp.logout once the chat logout ends; success and error alike clear the stored
 * password, pop the top activity, open the plain login screen with no extras, and cancel all
 * notifications.
 */
package com.cydelin.android.store;

import android.app.Activity;

import com.easemob.EMCallBack;
import com.cydelin.android.im.MessageNotifier;
import com.cydelin.android.utils.ActivityStack;

class LogoutSuccessCallback implements EMCallBack {
    final StoreApp app;

    LogoutSuccessCallback(StoreApp app) {
        this.app = app;
    }

    @Override
    public void onSuccess() {
        StoreApp.getApp().clearUserPassword();
        // Captured before popping, so the popped activity still serves as the context for the next
        // two calls.
        Activity curr = ActivityStack.getInstance().currentActivity();
        ActivityStack.getInstance().popTopActivity();
        StoreApp.getApp().openLoginActivity(curr);
        MessageNotifier.cancelAllNotifications(curr);
    }

    @Override
    public void onError(int i, String s) {
        StoreApp.getApp().clearUserPassword();
        Activity curr = ActivityStack.getInstance().currentActivity();
        ActivityStack.getInstance().popTopActivity();
        StoreApp.getApp().openLoginActivity(curr);
        MessageNotifier.cancelAllNotifications(curr);
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
