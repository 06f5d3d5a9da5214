/*
 * Receives messages for the play screen and reacts only to code 1004, showing a short toast and
 * closing the activity; every other code is ignored.
 */
package com.cydelin.android.store.camara.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PlayHandler extends Handler {

    final ControlPlayActivity activity;

    PlayHandler(ControlPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // stream error: the camera went offline
            case 1004:
                Toast.makeText(activity, "相机断线", Toast.LENGTH_SHORT).show();
                // The toast is shown before finish and stays on screen while the activity closes.
                activity.finish();
                break;
            default:
                break;
        }
    }
}
