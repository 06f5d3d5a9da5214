/*
 * Finishes handleNewMessage for a sender with no local contact. On a successful shop lookup, it
 * saves the shop's user as a contact and then saves the held message with its offline flag. On
 * error or failure, it passes the message back to handleNewMessage, which repeats the duplicate
 * and contact checks and may start another lookup.
 */
package com.cydelin.android.im;

import com.easemob.chat.EMMessage;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.entity.ShopDetail;
import com.cydelin.android.ge.entity.UserInfo;

class ShopDetailHandler implements ResponseCallback {
    final ChatManager manager;
    final EMMessage message;
    final boolean offline;

    ShopDetailHandler(ChatManager chatManager, EMMessage message, boolean offline) {
        manager = chatManager;
        this.message = message;
        this.offline = offline;
    }

    @Override
    public void onError(String message, Exception exception) {
        manager.handleNewMessage(this.message, offline);
    }

    @Override
    public void onSuccess(Object result) {
        MessageDao dao = new MessageDao(GeApplication.getInstance());
        final ShopDetail entry = (ShopDetail) result;
        // A null result, or one without a user, is logged and the message is dropped, with no
        // retry.
        if (entry == null) {
            GeApplication.logger.logError("NewMessageBroadcastReceiver search ShopDetail null");
            return;
        }
        UserInfo shop = entry.mobileUserm;
        if (shop == null) {
            GeApplication.logger.logError("NewMessageBroadcastReceiver  search userInfo null");
            return;
        }

        if (entry.dealerShop != null) {
            shop.setWshopId(entry.dealerShop.refrenceId);
        }
        // The contact is saved before the message, so later messages from this sender take the
        // known-contact path in handleNewMessage.
        dao.saveContact(shop.toMContact(null, 0));//保存联系人
        manager.saveMessage(message, offline);
    }

    @Override
    public void onFailure(String message, Exception exception) {
        manager.handleNewMessage(this.message, offline);
    }
}
