/*
 * Handles the server reply to a birthday change from PersonalInfoActivity. Error and failure close
 * the progress dialog and show the reason as a toast. Success dismisses the picker and writes the
 * birthday into the local contact, its database row, the cached login user info and the on-screen
 * text.
 */
package com.cydelin.android.ge.user.ui;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.utils.Validator;

class BirthdayCallback implements ResponseCallback {
    /**
     * The date that was sent to the server; it is applied locally only in onSuccess, so a failed
     * request leaves every stored value as it was.
     */
    final String birthday;

    final PersonalInfoActivity activity;

    BirthdayCallback(PersonalInfoActivity activity, String birthday) {
        this.activity = activity;
        this.birthday = birthday;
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
        activity.birthdayPicker.dismiss();
        activity.contact.setBirthday(birthday);
        activity.contactDb.saveContact(activity.contact);
        UserInfo userInfo = GeApplication.getInstance().getLoginUserInfo();
        userInfo.setBirthday(activity.contact.getBirthday());
        GeApplication.getInstance().savePreferenceUserInfo(JSON.toJSONString(userInfo));
        activity.birthdayText.setText(Validator.isEmpty(activity.contact.getBirthday()) ? "未设置" : activity.contact.getBirthday());
    }
}
