/*
 * SurfaceHolder callback for the play surface. None of its three callbacks changes any state, and
 * surfaceChanged only compares the holder with the screen's stored surfaceHolder.
 */
package com.cydelin.android.store.camara.ui;

import android.view.SurfaceHolder;

class SurfaceStateCallback implements SurfaceHolder.Callback {
    final ControlPlayActivity activity;
    SurfaceStateCallback(ControlPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder == activity.surfaceHolder) {}
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {}
}
