/*
 * Handles the camera entry of PhotoPopupMenu. If external storage is mounted, it makes a uri for a
 * new .jpg file in the app's picture folder and stores it in activity.photoUri. It then starts the
 * camera with request code 0 to write there; otherwise it shows the no-SD-card toast.
 */
package com.cydelin.android.store.product.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.utils.FileUtils;

import java.io.File;

class TakePhotoListener implements View.OnClickListener {
    final PhotoPopupMenu menu;
    final ProductCreateActivity activity;

    TakePhotoListener(PhotoPopupMenu menu, ProductCreateActivity activity) {
        this.menu = menu;
        this.activity = activity;
    }

    public void onClick(View v) {
        this.menu.dismiss();
        if (DeviceUtils.isSdCardMounted()) {//检查sdcard是否挂载
            File picDir = StoreApp.getApp().getPicDir();//获取照片的存储路径
            // The uri is kept on the activity because, with EXTRA_OUTPUT, the camera saves the
            // full image to that uri and the result intent need not carry it.
            this.menu.activity.photoUri = FileUtils.getUriForFile(
                    this.menu.activity, new File(picDir.getAbsoluteFile()
                    + File.separator + FileUtils.generateFileName() + ".jpg"));
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定调用相机拍照后照片的储存路径
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.menu.activity.photoUri);
            // Request code 0 marks a camera shot, distinct from the 1 that PickAlbumListener uses
            // for album picks.
            this.menu.activity.startActivityForResult(cameraIntent, 0);
        } else {
            this.menu.activity.showShortToast(R.string.noSdcard);
        }
    }
}
