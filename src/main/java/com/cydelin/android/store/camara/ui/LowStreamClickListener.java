/*
 * Resolution popup handler: it applies index 5, closes the popup, records 5 in resolutionIndex,
 * then calls switchResolutionWithDelay.
 */
package com.cydelin.android.store.camara.ui;

import android.view.View;

class LowStreamClickListener implements View.OnClickListener {
    final ControlPlayActivity activity;
    LowStreamClickListener(ControlPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResolution(5);
        activity.resolutionPopup.dismiss();
        activity.resolutionIndex = 5;
        activity.switchResolutionWithDelay();
    }
}
