/*
 * Handles a tap on resolution option 0: applies resolution 0 to the play activity, closes the
 * resolution popup, records index 0, then starts the delayed switch.
 */
package com.cydelin.android.store.camara.ui;

import android.view.View;

class ModeOption0Listener implements View.OnClickListener {

    final ControlPlayActivity activity;

    ModeOption0Listener(ControlPlayActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.setResolution(0);
        activity.resolutionPopup.dismiss();
        activity.resolutionIndex = 0;
        activity.switchResolutionWithDelay();
    }
}
