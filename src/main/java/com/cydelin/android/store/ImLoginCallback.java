package com.cydelin.android.store;

import com.easemob.EMCallBack;

/**
 * IM login after the shop was created (loginIm). The main screen opens at once, so the outcome is
 * only logged.
 */
class ImLoginCallback implements EMCallBack {
    final StoreApp app;

    ImLoginCallback(StoreApp app) {
        this.app = app;
    }

    @Override
    public void onSuccess() {
        StoreApp.storeLogger.logInfo("im login: " + app.getUserCode());
    }

    @Override
    public void onError(int code, String message) {
        StoreApp.storeLogger.logError("im login failed: " + code + " " + message);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
