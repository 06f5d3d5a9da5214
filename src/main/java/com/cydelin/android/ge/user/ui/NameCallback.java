/*
 * Handles the server reply to a nickname change from PersonalNameActivity; error and failure close
 * the progress dialog and show the reason as a toast.
 */
package com.cydelin.android.ge.user.ui;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.net.callback.ResponseCallback;

class NameCallback implements ResponseCallback {

    final PersonalNameActivity activity;

    NameCallback(PersonalNameActivity activity) {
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
        // The nickname is read from the edit box again when the reply arrives and is then saved to
        // the contact, its database and the cached user info. If there is no contact, nothing is
        // stored and the activity stays open.
        if (activity.contact != null) {
            activity.contact.setNickName(activity.nameEdit.getText().toString());
            activity.contactDb.saveContact(activity.contact);
            UserInfo userInfo = GeApplication.getInstance().getLoginUserInfo();
            userInfo.setUserName(activity.contact.getNickName());
            GeApplication.getInstance().savePreferenceUserInfo(JSON.toJSONString(userInfo));
            activity.finish();
        }
    }
}
