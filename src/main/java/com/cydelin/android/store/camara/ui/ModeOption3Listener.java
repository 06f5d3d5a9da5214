/*
 * Handles a tap on resolution option 3: applies resolution 3 to the play activity, closes the
 * resolution popup, records index 3, then starts the delayed switch.
 */
package com.cydelin.android.store.camara.ui;

import android.view.View;

class ModeOption3Listener implements View.OnClickListener {
    final ControlPlayActivity activity;
    ModeOption3Listener(ControlPlayActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.setResolution(3);
        activity.resolutionPopup.dismiss();
        activity.resolutionIndex = 3;
        activity.switchResolutionWithDelay();
    }
}
