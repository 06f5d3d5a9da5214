package com.cydelin.android.store.camara.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Looks at activity.msgParam, not at the incoming Message.
 */
class PlayStateHandler extends Handler {
    final ControlPlayActivity activity;

    PlayStateHandler(ControlPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.msgParam == 1) {
        }
    }
}
