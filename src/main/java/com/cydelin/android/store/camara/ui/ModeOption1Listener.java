/*
 * Handles a tap on resolution option 1: applies resolution 1 to the play activity, closes the
 * resolution popup, records index 1, then starts the delayed switch.
 */
package com.cydelin.android.store.camara.ui;

import android.view.View;

class ModeOption1Listener implements View.OnClickListener {

    final ControlPlayActivity activity;
    ModeOption1Listener(ControlPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResolution(1);
        activity.resolutionPopup.dismiss();
        activity.resolutionIndex = 1;
        activity.switchResolutionWithDelay();
    }
}
