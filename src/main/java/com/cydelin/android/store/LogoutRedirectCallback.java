/*
 * Finishes logoutAndOpenLogin once the chat logout ends. Success and error run the same steps:
 * clear the stored password, pop the top activity, open login with the given type as its extra,
 * and cancel all notifications.
 */
package com.cydelin.android.store;

import android.app.Activity;

import com.easemob.EMCallBack;
import com.cydelin.android.im.MessageNotifier;
import com.cydelin.android.utils.ActivityStack;

class LogoutRedirectCallback implements EMCallBack {

    final StoreApp app;
    final int type;

    LogoutRedirectCallback(StoreApp app, int type) {
        this.app = app;
        this.type = type;
    }

    @Override
    public void onSuccess() {
        StoreApp.getApp().clearUserPassword();
        // Read before popping, so the popped activity can still serve as the context for opening
        // login and cancelling notifications.
        Activity curr = ActivityStack.getInstance().currentActivity();
        ActivityStack.getInstance().popTopActivity();
        StoreApp.getApp().openLogin(curr, type);
        MessageNotifier.cancelAllNotifications(curr);
    }

    @Override
    public void onError(int i, String s) {
        StoreApp.getApp().clearUserPassword();
        Activity curr = ActivityStack.getInstance().currentActivity();
        ActivityStack.getInstance().popTopActivity();
        StoreApp.getApp().openLogin(curr, type);
        MessageNotifier.cancelAllNotifications(curr);
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
