/*
 * Ignores every result of the shop logout request made by StoreApp.logoutAndOpenLogin; the chat
 * logout that follows neither waits for it nor depends on it.
 */
package com.cydelin.android.store;

import com.cydelin.android.net.callback.ResponseCallback;

class EmptyImCallback implements ResponseCallback {
    final StoreApp app;

    EmptyImCallback(StoreApp app) {
        this.app = app;
    }

    @Override
    public void onSuccess(Object object) {

    }

    @Override
    public void onError(String type, Exception error) {

    }

    @Override
    public void onFailure(String type, Exception error) {

    }
}
