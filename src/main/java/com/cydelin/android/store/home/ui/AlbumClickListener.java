/*
 * Handles the album button of the photo picker popup. It closes the popup and asks the gallery to
 * pick an image, and the create activity handles the result under request code 1.
 */
package com.cydelin.android.store.home.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class AlbumClickListener implements View.OnClickListener {
    final PhotoPickerPopup popup;
    final ShopNewsCreateActivity activity;

    AlbumClickListener(PhotoPickerPopup popup, ShopNewsCreateActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        Intent i = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        popup.activity.startActivityForResult(i, 1);

    }
}
