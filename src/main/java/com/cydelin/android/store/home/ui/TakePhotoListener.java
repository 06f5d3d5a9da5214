/*
 * Dismisses the photo menu. If external storage is mounted, it starts the camera app with a new
 * .jpg, named by FileUtils.generateFileName, in the app's picture directory as the output target.
 * With EXTRA_OUTPUT the camera writes the image to that Uri, so the Uri is stored on the shop
 * manager's imageUri before the camera starts. Without storage it only shows the no-SD-card toast.
 */
package com.cydelin.android.store.home.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.utils.FileUtils;

import java.io.File;

class TakePhotoListener implements View.OnClickListener {
    final PhotoMenuDialog menuDialog;
    final ShopManagerActivity shopManagerActivity;

    TakePhotoListener(PhotoMenuDialog menuDialog, ShopManagerActivity shopManagerActivity1) {
        this.menuDialog = menuDialog;
        shopManagerActivity = shopManagerActivity1;
    }

    @Override
    public void onClick(View v) {
        menuDialog.dismiss();

        if (DeviceUtils.isSdCardMounted()) {
            File picDir = StoreApp.getApp().getPicDir();
            File takePhotoFile = new File(picDir.getAbsoluteFile() + File.separator +
                    FileUtils.generateFileName() + ".jpg");
            // Built by FileUtils.getUriForFile with the activity as context; each tap replaces it,
            // so only the latest capture target is kept.
            menuDialog.shopManagerActivity.imageUri = FileUtils.getUriForFile(menuDialog.shopManagerActivity, takePhotoFile);
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, menuDialog.shopManagerActivity.imageUri);
            // Request code 0 marks camera results; the gallery picker uses 1.
            menuDialog.shopManagerActivity.startActivityForResult(captureIntent, 0);
        } else {
            menuDialog.shopManagerActivity.showShortToast(R.string.noSdcard);
        }
    }
}
