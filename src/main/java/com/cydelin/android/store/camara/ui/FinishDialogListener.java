/*
 * Dialog button handler that closes the play screen. If a frame has been decoded, it also stores
 * the last frame under the device's serial number.
 */
package com.cydelin.android.store.camara.ui;

import android.content.DialogInterface;

import com.cydelin.android.store.camara.ImageStorage;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final ControlPlayActivity activity;
    FinishDialogListener(ControlPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // finish() only schedules teardown, so the activity's fields can still be read for the
        // save below.
        activity.finish();
        if (activity.snapshotBitmap != null) {
            ImageStorage.saveImage(activity.getApplicationContext(), activity.snapshotBitmap, activity.macsEntity.getSn());
        }
    }
}
