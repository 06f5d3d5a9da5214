/*
 * Action sheet for choosing an avatar source. Its top button starts the camera through
 * TakePhotoListener, its bottom button opens the gallery through PickPhotoListener, and a default
 * cancel button closes it.
 */
package com.cydelin.android.ge.user.ui;

import android.app.Activity;

import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.widget.ActionSheet;

public class AvatarSourcePopup extends ActionSheet {

    final PersonalInfoActivity activity;

    public AvatarSourcePopup(PersonalInfoActivity activity, Activity parentActivity) {
        super(parentActivity);
        this.activity = activity;
        // 设置选项
        setTopButton("拍照", activity.res.getColor(ColorIds.menu_text_red),
                new TakePhotoListener(this, activity));
        setBottomButton("从手机相册选择", 0xffffffff, new PickPhotoListener(this, activity));
        setDefaultCancelButton();
    }
}
