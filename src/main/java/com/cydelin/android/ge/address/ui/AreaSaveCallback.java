/*
 * Handles the server reply after AreaActivity saves the chosen area. On error or failure it closes
 * the progress dialog and shows the message. On success it does four things in turn: stores the
 * zone code of area as the contact's address, saves the contact through activity.db, copies the
 * address into the logged-in UserInfo kept in preferences as JSON, and opens the personal info
 * screen.
 */
package com.cydelin.android.ge.address.ui;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.entity.Area;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.net.callback.ResponseCallback;

/**
 * <p >DESC: 地区保存回调</P>
 */
class AreaSaveCallback implements ResponseCallback {

    final AreaActivity activity;
    final Area area;

    AreaSaveCallback(AreaActivity activity, Area area) {
        this.activity = activity;
        this.area = area;
    }

    @Override
    public void onError(String message, Exception exception) {
        activity.closeProgressDialog();
        activity.showShortToast(message);
    }

    @Override
    public void onFailure(String message, Exception exception) {
        activity.closeProgressDialog();
        activity.showShortToast(message);
    }

    @Override
    public void onSuccess(Object response) {
        activity.closeProgressDialog();
        // area.z must be set when the reply arrives, because its zCode becomes the address.
        activity.contact.setAddress(area.z.zCode);
        activity.db.saveContact(activity.contact);

        UserInfo info = GeApplication.getInstance().getLoginUserInfo();
        // The address is read back from the contact, so the stored user info and the saved contact
        // keep the same value.
        info.setAreaNo(activity.contact.getAddress());
        GeApplication.getInstance().savePreferenceUserInfo(JSON.toJSONString(info));
        GeApplication.getInstance().openPersonalInfo(activity);
    }
}
