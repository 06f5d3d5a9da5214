/*
 * Resolution popup handler: it applies index 4, closes the popup, records 4 in resolutionIndex,
 * then calls switchResolutionWithDelay.
 */
package com.cydelin.android.store.camara.ui;

import android.view.View;

class HighStreamClickListener implements View.OnClickListener {
    final ControlPlayActivity activity;
    HighStreamClickListener(ControlPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResolution(4);
        activity.resolutionPopup.dismiss();
        activity.resolutionIndex = 4;
        activity.switchResolutionWithDelay();
    }
}
