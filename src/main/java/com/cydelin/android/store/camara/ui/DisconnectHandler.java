/*
 * Ends the play screen when it receives message 1: it shows a short disconnect toast and finishes
 * the activity. Other message codes are ignored.
 */
package com.cydelin.android.store.camara.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.cydelin.android.store.R;

class DisconnectHandler extends Handler {
    final ControlPlayActivity activity;

    DisconnectHandler(ControlPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Log.d("tag", "断线了");
            // The application context lets the toast stay on screen after the activity finishes.
            Toast.makeText(activity.getApplicationContext(), R.string.control_pppp_status_disconnect, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
