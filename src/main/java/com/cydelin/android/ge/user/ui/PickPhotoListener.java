/*
 * Gallery choice of the avatar popup. It closes the sheet and asks the system to pick an image
 * from external media, using request code 1, which differs from the code 0 that TakePhotoListener
 * uses.
 */
package com.cydelin.android.ge.user.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PickPhotoListener implements View.OnClickListener {
    final AvatarSourcePopup popup;

    final PersonalInfoActivity activity;

    PickPhotoListener(AvatarSourcePopup popup, PersonalInfoActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        popup.activity.startActivityForResult(intent, 1);
    }
}
