/*
 * Position popup handler that sends command 33 to the current camera, then closes the popup.
 */
package com.cydelin.android.store.camara.ui;

import android.view.View;

import vstc2.nativecaller.NativeCaller;

class PtzCmd33ClickListener implements View.OnClickListener {
    final ControlPlayActivity activity;

    PtzCmd33ClickListener(ControlPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NativeCaller.PPPPPTZControl(activity.cameraId, 33);
        activity.positionPopup.dismiss();
    }
}
