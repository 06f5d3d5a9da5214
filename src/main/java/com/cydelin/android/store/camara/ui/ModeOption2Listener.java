/*
 * Handles a tap on resolution option 2: applies resolution 2 to the play activity, closes the
 * resolution popup, records index 2, then starts the delayed switch.
 */
package com.cydelin.android.store.camara.ui;

import android.view.View;

class ModeOption2Listener implements View.OnClickListener {
    final ControlPlayActivity activity;
    ModeOption2Listener(ControlPlayActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.setResolution(2);
        activity.resolutionPopup.dismiss();
        activity.resolutionIndex = 2;
        activity.switchResolutionWithDelay();
    }
}
