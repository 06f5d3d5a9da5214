/*
 * Camera choice of the avatar popup. After closing the sheet it checks for mounted external
 * storage, and if none is mounted it only shows a toast.
 */
package com.cydelin.android.ge.user.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.utils.FileUtils;

import java.io.File;

class TakePhotoListener implements View.OnClickListener {
    final AvatarSourcePopup popup;

    final PersonalInfoActivity activity;

    TakePhotoListener(AvatarSourcePopup popup, PersonalInfoActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        if (DeviceUtils.isSdCardMounted()) {
            File picDir = GeApplication.getInstance().getPicDir();
            // A new .jpg under the app's picture directory is handed to the camera as
            // EXTRA_OUTPUT. Its URI is kept in the activity's photoUri because the camera writes
            // to that location, and request code 0 marks this capture.
            popup.activity.photoUri = FileUtils.getUriForFile(popup.activity,
            new File(picDir.getAbsoluteFile() + File.separator + FileUtils.generateFileName() + ".jpg"));
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, popup.activity.photoUri);
            popup.activity.startActivityForResult(intent, 0);
        } else {
            popup.activity.showShortToast(StringRes.noSdcard);
        }
    }
}
