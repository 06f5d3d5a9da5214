/*
 * Action sheet that offers the shop manager two image sources. The top button, in the red menu
 * colour, starts the camera through TakePhotoListener. The bottom button picks from the gallery
 * through PickPhotoListener, and there is also the default cancel button. Both listeners dismiss
 * this sheet before they start their activity.
 */
package com.cydelin.android.store.home.ui;

import android.app.Activity;

import com.cydelin.android.store.R;
import com.cydelin.android.widget.ActionSheet;

class  PhotoMenuDialog extends ActionSheet {
    final ShopManagerActivity shopManagerActivity;

    public PhotoMenuDialog(ShopManagerActivity shopManagerActivity, Activity context) {
        super(context);
        this.shopManagerActivity = shopManagerActivity;
        setTopButton("拍照",
                shopManagerActivity.res.getColor(R.color.menu_text_red),
                new TakePhotoListener(this, shopManagerActivity));
        setBottomButton("从相册选择", -1, new PickPhotoListener(this, shopManagerActivity));
        setDefaultCancelButton();
    }
}
