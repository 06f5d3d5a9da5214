/*
 * Stores incoming friend-request and store-order messages through a MessageDao, calls
 * notifyUpdated after each save, and may show a system notification. handleMessage picks the path
 * by message type. A friend request from a contact already flagged as friend first waits on a
 * user-info request whose FriendRequestCallback reenters handleFriendRequest; other friend
 * requests go there directly.
 */
package com.cydelin.android.im.dispatch;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MFriendRequest;
import com.cydelin.android.ge.entity.MStoreOrderInfo;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.im.MessageNotifier;
import com.cydelin.android.im.MsgDigestHelper;
import com.cydelin.android.im.entity.MessageType;

/***
 * 处理收到的朋友请求信息
 * 处理店铺信息
 *
 */
public class FriendMessageHandler extends MessageHandler {

    /**
     * Keeps at most one friend-request message per session: when one exists, the new message takes
     * its msgId, is saved with flag true, and the method returns without a notification.
     */
    final void handleFriendRequest(final MFriendRequest obj, final Msg msg,
                                   MessageDao dbHelper, boolean fromServer) {
        // Writes type 0 back into the attachment JSON before any save.
        obj.type = 0;
        msg.setAttachstr(JSON.toJSONString(obj));
        Msg latest = dbHelper.findFriendsRequestMessage(msg.getSessionId());//好友请求消息，只保留唯一
        if (latest != null) {
            msg.setMsgId(latest.getMsgId());
            dbHelper.saveMessage(msg, true);
            notifyUpdated(msg);
            return;
        }

        if (fromServer) {
            dbHelper.saveMessage(msg, false);
            notifyUpdated(msg);
        } else {
            // A notification naming obj.n appears only outside the system-message screen, paired
            // with flag false; inside that screen the flag is true and nothing is shown.
            if (MsgDigestHelper.isNotInSystemMsgActivity()) {
                dbHelper.saveMessage(msg, false);
                MessageNotifier.showSystemNotification(GeApplication.getInstance(), "收到" + obj.n + "请求加为好友");
            } else {
                dbHelper.saveMessage(msg, true);
            }
            notifyUpdated(msg);
        }
    }

    private void onFriendRequestMessage(final Msg msg, final boolean fromServer) {
        final MFriendRequest obj = JSON.parseObject(msg.getAttachstr(), MFriendRequest.class);
        final MessageDao dbHelper = new MessageDao(GeApplication.getInstance());
        MContact friend = dbHelper.findContactById(obj.id);
        if (friend != null) {
            // For a contact already flagged as friend, FriendRequestCallback stores the message
            // only from onError or onFailure; its onSuccess does nothing.
            if (friend.getFriendFlag() == MContact.MCONTACT_FRIEND_YES) {
                ApiRequests.getUserInfoById(friend.getUid(), new FriendRequestCallback(this, obj, msg, dbHelper, fromServer));
            } else {
                handleFriendRequest(obj, msg, dbHelper, fromServer);
            }
        } else {//不存在则新好友
            handleFriendRequest(obj, msg, dbHelper, fromServer);
        }
    }

    private void onStoreOrderMessage(Msg msg, boolean fromServer) {
        final MessageDao dbHelper = new MessageDao(GeApplication.getInstance());
        if (fromServer) {
            dbHelper.saveMessage(msg, false);
            notifyUpdated(msg);
        } else {
            if (MsgDigestHelper.isNotInSystemMsgActivity()) {
                dbHelper.saveMessage(msg, false);
                // The attachment must be an MStoreOrderInfo, whose t field is the notification
                // text; no earlier message is looked up here.
                MStoreOrderInfo obj = (MStoreOrderInfo) msg.getAttachObj();
                MessageNotifier.showSystemNotification(GeApplication.getInstance(), obj.t);
            } else {
                dbHelper.saveMessage(msg, true);
            }
            notifyUpdated(msg);
        }
    }

    @Override
    public void handleMessage(Msg msg, boolean fromServer) {
        // Other message types are ignored.
        if (msg.getMessageType() == MessageType.FRIENDS_REQUEST) {
            onFriendRequestMessage(msg, fromServer);
        } else if (msg.getMessageType() == MessageType.STORE_ORDERINFO) {
            onStoreOrderMessage(msg, fromServer);
        }
    }
}
