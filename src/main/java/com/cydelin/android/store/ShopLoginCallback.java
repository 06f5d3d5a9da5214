package com.cydelin.android.store;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.http.ShopHttpApi;

/**
 * First login step. On success it checks the app power (appCode 102; the answer is the camera
 * authorisation), passing the login response along for the final step.
 */
class ShopLoginCallback implements ResponseCallback {
    final StoreApp app;
    final BaseActivity activity;
    final String userName, password;

    ShopLoginCallback(StoreApp app, BaseActivity activity, String userName, String password) {
        this.app = app;
        this.activity = activity;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void onSuccess(Object object) {
        // A null response object does nothing here.
        if (object != null) {
            final CustomResponse response = (CustomResponse) object;
            // The next steps read the user's code and settings file: the new user's, before the login is saved.
            app.savePreferenceUserInfo(response.getObject());
            ShopHttpApi.verifyAppPower(StoreApp.getApp().getUserCode(), 102, new ShopResponseCallback(this, response));
        }
    }

    @Override
    public void onError(String type, Exception error) {
        // Error and failure both close the progress dialog and show type as a toast.
        activity.closeProgressDialog();
        activity.showShortToast(type);
    }

    @Override
    public void onFailure(String type, Exception error) {
        activity.closeProgressDialog();
        activity.showShortToast(type);
    }

}
