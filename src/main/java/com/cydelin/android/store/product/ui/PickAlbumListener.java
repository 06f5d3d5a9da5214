/*
 * Handles the album entry of PhotoPopupMenu: it closes the sheet and opens the system image picker
 * on external media.
 */
package com.cydelin.android.store.product.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PickAlbumListener implements View.OnClickListener {
    final PhotoPopupMenu menu;
    final ProductCreateActivity activity;

    PickAlbumListener(PhotoPopupMenu menu, ProductCreateActivity activity) {
        this.menu = menu;
        this.activity = activity;
    }

    public void onClick(View v) {
        this.menu.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 marks an album pick; TakePhotoListener uses 0 for the camera, so the two
        // results arrive with different codes.
        this.menu.activity.startActivityForResult(intent, 1);
    }
}
