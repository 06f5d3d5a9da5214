/*
 * Position popup handler that sends command 37 to the current camera, then closes the popup.
 */
package com.cydelin.android.store.camara.ui;

import android.view.View;

import vstc2.nativecaller.NativeCaller;

class PtzCmd37ClickListener implements View.OnClickListener {
    final ControlPlayActivity activity;

    PtzCmd37ClickListener(ControlPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NativeCaller.PPPPPTZControl(activity.cameraId, 37);
        activity.positionPopup.dismiss();
    }
}
