package com.cydelin.android.im;

import com.easemob.EMCallBack;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;

/**
 * Stores the sent Msg's state (isSend 0 sent, 1 failed) and passes it back once the SDK finishes:
 * success calls onMessage and error onUpdate, as the upload tasks do. Progress is ignored.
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
        msg.setIsSend(Msg.MSG_SEND_FAIL);
        new MessageDao(GeApplication.getInstance()).saveMessage(msg, true);
        callback.onSendFailed(msg);
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        msg.setIsSend(Msg.MSG_SEND_SUCCESS);
        new MessageDao(GeApplication.getInstance()).saveMessage(msg, true);
        callback.onSent(msg);
    }
}
