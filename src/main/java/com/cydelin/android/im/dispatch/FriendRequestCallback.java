/*
 * Carries a pending friend request across the user-info call made by FriendMessageHandler, holding
 * the handler, parsed request, message, DAO and fromServer flag so the same save can run later.
 */
package com.cydelin.android.im.dispatch;

import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MFriendRequest;
import com.cydelin.android.net.callback.ResponseCallback;

class FriendRequestCallback implements ResponseCallback {
    final FriendMessageHandler handler;
    final MFriendRequest obj;
    final Msg msg;
    final MessageDao dbHelper;
    final boolean fromServer;

    FriendRequestCallback(FriendMessageHandler handler, MFriendRequest obj, Msg msg, MessageDao dbHelper, boolean fromServer) {
        this.handler = handler;
        this.obj = obj;
        this.msg = msg;
        this.dbHelper = dbHelper;
        this.fromServer = fromServer;
    }

    /**
     * A successful user-info reply stores nothing and shows nothing.
     */
    @Override
    public void onSuccess(Object object) {

    }

    /**
     * Errors and failures both fall back to the handler's normal friend-request save and
     * notification path.
     */
    @Override
    public void onError(String type, Exception error) {
        handler.handleFriendRequest(obj, msg, dbHelper, fromServer);
    }

    @Override
    public void onFailure(String type, Exception error) {
        handler.handleFriendRequest(obj, msg, dbHelper, fromServer);
    }
}
