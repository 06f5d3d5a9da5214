/*
 * Handles the server reply to a signature change from PersonalSignActivity; error and failure
 * close the progress dialog and show the reason as a toast.
 */
package com.cydelin.android.ge.user.ui;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.net.callback.ResponseCallback;

class SignatureCallback implements ResponseCallback {
    final PersonalSignActivity activity;

    SignatureCallback(PersonalSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String reason, Exception e) {
        activity.closeProgressDialog();
        activity.showShortToast(reason);
    }

    @Override
    public void onFailure(String reason, Exception e) {
        activity.closeProgressDialog();
        activity.showShortToast(reason);
    }

    @Override
    public void onSuccess(Object obj) {
        activity.closeProgressDialog();
        // The signature is read from the edit box when the reply arrives. It is then copied into
        // the contact, its database row and the cached login user info before the activity closes.
        activity.contact.setSignature(activity.signEdit.getText().toString());
        activity.contactDb.saveContact(activity.contact);
        UserInfo userInfo = GeApplication.getInstance().getLoginUserInfo();
        userInfo.setUserSign(activity.contact.getSignature());
        GeApplication.getInstance().savePreferenceUserInfo(JSON.toJSONString(userInfo));
        activity.finish();
    }
}
