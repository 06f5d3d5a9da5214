/*
 * Final chat-server login step, created by StoreApp.handleLoginResponse when the user has a shop.
 * It carries the app, activity, credentials and login response so that, on success, LoginSyncTask
 * can save the login and open the main screen, and on error LoginErrorTask can report it; both
 * tasks are posted to the UI thread.
 */
package com.cydelin.android.store;

import com.easemob.EMCallBack;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.ge.http.bean.CustomResponse;

class ChatLoginCallback implements EMCallBack {
    final StoreApp app;
    final BaseActivity activity;
    final String userName, password;
    final CustomResponse response;

    ChatLoginCallback(StoreApp app, BaseActivity activity, String userName, String password, CustomResponse response) {
        this.app = app;
        this.activity = activity;
        this.userName = userName;
        this.password = password;
        this.response = response;
    }

    @Override
    public void onError(int i, String s) {
        // The login is not saved on failure, so the user stays on the login screen.
        activity.runOnUiThread(new LoginErrorTask(this));
    }

    @Override
    public void onProgress(int i, String s) {
    }

    @Override
    public void onSuccess() {
        activity.closeProgressDialog();
        activity.runOnUiThread(new LoginSyncTask(this));
    }
}
