/*
 * Bottom action sheet for choosing the news image: a red camera button on top, an album button
 * below and a default cancel button. Each button's listener holds this popup and the create
 * activity.
 */
package com.cydelin.android.store.home.ui;

import android.app.Activity;

import com.cydelin.android.store.R;
import com.cydelin.android.widget.ActionSheet;

public class PhotoPickerPopup extends ActionSheet {
    final ShopNewsCreateActivity activity;

    public PhotoPickerPopup(ShopNewsCreateActivity activity, Activity act) {
        super(act);
        this.activity = activity;
        setTopButton("拍照", activity.res.getColor(R.color.menu_text_red), new CameraClickListener(this, activity));
        setBottomButton("从相册选择", -1, new AlbumClickListener(this, activity));
        setDefaultCancelButton();
    }


}
