/*
 * Turns decoded-video messages into pictures on the play screen. Messages 1 and 2 mark a frame:
 * they refresh the timestamp, hide loading, enable controls and advance the frame counter. Message
 * 1 also converts activity.videoData to an RGB565 bitmap, shows a scaled copy and keeps the full
 * frame in snapshotBitmap, which the presets and exit save read. Message 3 reports a resolution
 * change. Any message turns on PTZ control.
 */
package com.cydelin.android.store.camara.ui;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.nio.ByteBuffer;

import vstc2.nativecaller.NativeCaller;

import com.cydelin.android.store.camara.ImageStorage;

class VideoFrameHandler extends Handler {
    final ControlPlayActivity activity;

    VideoFrameHandler(ControlPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 || msg.what == 2) {
            activity.updateTimeStamp();
            activity.hideLoadingAndStart();
            activity.setControlsEnabled(true);
        }

        if (!activity.ptzControlEnabled) {
            activity.ptzControlEnabled = true;
        }

        switch (msg.what) {
            case 1: {
                // RGB565 takes 2 bytes per pixel, so 640x480 needs 614400 bytes, the amount
                // copyPixelsFromBuffer reads for this bitmap.
                byte[] rgbBuffer = new byte[activity.frameWidth * activity.frameHeight * 2];
                NativeCaller.YUV4202RGB565(activity.videoData, rgbBuffer, activity.frameWidth, activity.frameHeight);
                ByteBuffer imageBuffer = ByteBuffer.wrap(rgbBuffer);
                activity.snapshotBitmap = Bitmap.createBitmap(activity.frameWidth, activity.frameHeight, Bitmap.Config.RGB_565);
                activity.snapshotBitmap.copyPixelsFromBuffer(imageBuffer);

                int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
                int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
                Bitmap displayBitmap = null;

                // Portrait shows a fixed 320x240 copy and landscape fills the screen. Any other
                // orientation leaves displayBitmap null, which clears the view.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    displayBitmap = Bitmap.createScaledBitmap(activity.snapshotBitmap, 320, 240, true);
                    Log.i("info", "竖屏");
                } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    displayBitmap = Bitmap.createScaledBitmap(activity.snapshotBitmap, screenWidth, screenHeight, true);
                    Log.i("info", "横屏");
                }

                activity.videoView.setImageBitmap(displayBitmap);
                activity.videoView.setVisibility(View.VISIBLE);
                activity.playSurface.setBackgroundColor(Color.BLACK);

                // cameraRequested is a one-shot flag: the next decoded frame is saved full size
                // with a timestamp, then the flag clears.
                if (activity.cameraRequested) {
                    activity.cameraRequested = false;
                    ImageStorage.saveWithTimestamp(activity.getApplicationContext(), activity.snapshotBitmap);
                }
                break;
            }
            case 3:
                activity.onResolutionChanged();
                break;
        }

        if (msg.what == 1 || msg.what == 2) {
            activity.displayFinished = true;
            // frameCounter wraps at 100: from 99 it steps to 100 and is reset to 0.
            if (++activity.frameCounter >= 100) {
                activity.frameCounter = 0;
            }
        }
    }
}
