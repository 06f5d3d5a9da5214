/*
 * Finishes a successful chat login on the UI thread with the same steps as StoreApp's no-shop
 * branch: save credentials and the response object's string form, set the picture size from screen
 * density, sync all contacts, then open the main screen.
 */
package com.cydelin.android.store;

import com.cydelin.android.commerce.ContactSync;

class LoginSyncTask implements Runnable {
    final ChatLoginCallback callback;

    LoginSyncTask(ChatLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        StoreApp.getApp().saveLogin(callback.userName, callback.password, callback.response.getObject().toString());
        int picSize = StoreApp.getApp().getScreenDensityLevel(callback.activity);
        StoreApp.getApp().setPicSize(picSize);
        ContactSync.syncAll(callback.activity);
        StoreApp.getApp().openMain(callback.activity);
    }
}
