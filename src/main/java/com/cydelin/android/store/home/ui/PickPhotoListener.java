/*
 * Dismisses the photo menu and opens the system gallery picker for external images. The shop
 * manager starts it for a result with request code 1, while TakePhotoListener uses 0 for the
 * camera.
 */
package com.cydelin.android.store.home.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PickPhotoListener implements View.OnClickListener {
    final PhotoMenuDialog menuDialog;
    final ShopManagerActivity shopManagerActivity;

    PickPhotoListener(PhotoMenuDialog photoMenuDialog, ShopManagerActivity shopManagerActivity) {
        menuDialog = photoMenuDialog;
        this.shopManagerActivity = shopManagerActivity;
    }

    @Override
    public void onClick(View v) {
        menuDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Starts the picker from the dialog's stored activity, which is the same instance as this
        // listener's own field when PhotoMenuDialog builds it.
        menuDialog.shopManagerActivity.startActivityForResult(intent, 1);
    }
}
