/*
 * Builds the action sheet for adding a product photo. The top entry, in red, takes a picture, the
 * bottom one picks from the album, and the default cancel closes the sheet. Each listener gets the
 * sheet to dismiss and the activity to start the request from.
 */
package com.cydelin.android.store.product.ui;

import android.app.Activity;

import com.cydelin.android.store.R;
import com.cydelin.android.widget.ActionSheet;

class PhotoPopupMenu extends ActionSheet {
    final ProductCreateActivity activity;

    public PhotoPopupMenu(ProductCreateActivity activity, Activity context) {
        super(context);
        this.activity = activity;
        setTopButton("拍照", activity.res.getColor(R.color.menu_text_red), new TakePhotoListener(this, activity));
        setBottomButton("从相册选择", -1, new PickAlbumListener(this, activity));
        setDefaultCancelButton();
    }
}
