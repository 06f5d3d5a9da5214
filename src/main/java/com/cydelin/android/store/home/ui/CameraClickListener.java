/*
 * Handles the camera button of the photo picker popup. When external storage is mounted, it closes
 * the popup, creates a uniquely named .jpg file in the app picture directory and starts the camera
 * with that file as its output. The target URI is stored on the create activity before launch,
 * because the activity's handling of request code 0 reads photoUri from that field rather than
 * from the returned intent.
 */
package com.cydelin.android.store.home.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.utils.FileUtils;

import java.io.File;

class CameraClickListener implements View.OnClickListener {
    final PhotoPickerPopup popup;
    final ShopNewsCreateActivity activity;

    CameraClickListener(PhotoPickerPopup popup, ShopNewsCreateActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();

        if (DeviceUtils.isSdCardMounted()) {
            File appDir = StoreApp.getApp().getPicDir();
            File tempFile = new File(appDir.getAbsoluteFile() + File.separator + FileUtils.generateFileName() + ".jpg");
            popup.activity.photoUri = FileUtils.getUriForFile(popup.activity, tempFile);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, popup.activity.photoUri);
            popup.activity.startActivityForResult(intent, 0);
        } else {
            Toast.makeText(popup.activity, popup.activity.getString(R.string.noSdcard), Toast.LENGTH_SHORT).show();
        }
    }
}
