package com.cydelin.android.im;

import com.easemob.EMCallBack;
import com.cydelin.android.ge.db.entity.Msg;

/**
 * Passes the sent Msg back once the SDK finishes. Success and error both call onMessage, so the
 * callback cannot tell them apart, and progress is ignored.
 */
class SendCallbackImpl implements EMCallBack {
    final ChatManager manager;
    final MessageListener2 callback;
    final Msg msg;

    SendCallbackImpl(ChatManager chatManager, MessageListener2 curCallback, Msg msg) {
        manager = chatManager;
        callback = curCallback;
        this.msg = msg;
    }

    @Override
    public void onError(int code, String error) {
        callback.onMessage(msg);
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        callback.onMessage(msg);
    }
}
