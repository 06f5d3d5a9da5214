/*
 * Stores the current video frame as the thumbnail for preset slot 2, shows it in the slot's
 * ImageView and sends command 32 to the camera.
 */
package com.cydelin.android.store.camara.ui;

import android.view.View;
import android.widget.ImageView;

import com.cydelin.android.store.camara.ImageStorage;
import com.cydelin.android.utils.FileUtils;

import vstc2.nativecaller.NativeCaller;

class PresetSnapshot2ClickListener implements View.OnClickListener {
    final ControlPlayActivity activity;
    final ImageView imageView;

    PresetSnapshot2ClickListener(ControlPlayActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The file is written before it is decoded, so the view shows the frame just saved.
        // snapshotBitmap is the last frame VideoFrameHandler decoded.
        ImageStorage.saveThumbnail(activity.snapshotBitmap, activity.getPositionImagePath(2));
        imageView.setImageBitmap(FileUtils.decodeBitmap(activity.getPositionImagePath(2)));
        NativeCaller.PPPPPTZControl(activity.cameraId, 32);
    }
}
