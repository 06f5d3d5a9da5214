package com.cydelin.android.store.camara.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Looks at activity.msgParam, not at the incoming Message: the play mode the SDK reported (1 direct,
 * 2 relayed, which the screen counts down).
 */
class PlayStateHandler extends Handler {
    final ControlPlayActivity activity;

    PlayStateHandler(ControlPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.playMode = activity.msgParam;
    }
}
