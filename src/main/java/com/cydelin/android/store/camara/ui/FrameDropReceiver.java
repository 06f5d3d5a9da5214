/*
 * Broadcast receiver that forwards a frame-drop report to the play screen's playback handler as
 * message 1004.
 */
package com.cydelin.android.store.camara.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FrameDropReceiver extends BroadcastReceiver {
    final ControlPlayActivity activity;
    FrameDropReceiver(ControlPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "ifdrop" extra reads as 2 and sends nothing. Any other value, such as 0 or 1,
        // sends the message.
        int dropFrame = intent.getIntExtra("ifdrop", 2);
        if (dropFrame != 2) {
            activity.playbackHandler.sendEmptyMessage(1004);
        }
    }
}
