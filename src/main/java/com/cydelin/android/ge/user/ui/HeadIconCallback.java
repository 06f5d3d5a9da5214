/*
 * Handles the upload reply for a cropped avatar from UserHeadCropPicActivity. Error and failure
 * close the progress dialog and show the reason as a toast. Success stores the path as the
 * contact's head icon, saves it to the contact database and the cached login user info, and
 * finishes.
 */
package com.cydelin.android.ge.user.ui;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.net.callback.ResponseCallback;

class HeadIconCallback implements ResponseCallback {

    final UserHeadCropPicActivity activity;
    /**
     * The path of the cropped file that was passed to the upload. Success stores this path, not
     * anything read from obj.
     */
    final String avatarPath;

    HeadIconCallback(UserHeadCropPicActivity activity, String avatarPath) {
        this.activity = activity;
        this.avatarPath = avatarPath;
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
        activity.contact.setHeadIcon(avatarPath);
        activity.contactDao.saveContact(activity.contact);
        UserInfo userInfo = GeApplication.getInstance().getLoginUserInfo();
        userInfo.setUserPhoto(activity.contact.getHeadIcon());
        GeApplication.getInstance().savePreferenceUserInfo(JSON.toJSONString(userInfo));
        activity.finish();
    }
}
