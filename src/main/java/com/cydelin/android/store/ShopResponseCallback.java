/*
 * Handles the app-power check made after shop login. On success the returned string is stored as
 * camera auth info before handleLoginResponse continues; on error login continues without storing
 * it; on failure login stops, with the progress dialog closed and the error type shown as a toast.
 */
package com.cydelin.android.store;

import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;

class ShopResponseCallback implements ResponseCallback {
    final ShopLoginCallback parent;
    final CustomResponse response;

    ShopResponseCallback(ShopLoginCallback parent, CustomResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onSuccess(Object object) {
        String cameraAuthJson = (String) object;
        parent.app.setCameraAuthInfo(cameraAuthJson);
        parent.app.handleLoginResponse(parent.activity, parent.userName, parent.password, response);
    }

    @Override
    public void onError(String type, Exception error) {
        parent.app.handleLoginResponse(parent.activity, parent.userName, parent.password, response);
    }

    @Override
    public void onFailure(String type, Exception error) {
        parent.activity.closeProgressDialog();
        parent.activity.showShortToast(type);
    }
}
