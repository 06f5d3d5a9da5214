/*
 * Stores shop-session messages and raises the shop notification in the background when the shop
 * list screen is not showing.
 */
package com.cydelin.android.im.dispatch;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MShop;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.im.MessageNotifier;
import com.cydelin.android.im.MsgDigestHelper;

public class ShopMessageHandler extends MessageHandler {

    @Override
    public void handleMessage(Msg msg, boolean foreground) {
        MessageDao messageDao = new MessageDao(GeApplication.getInstance());
        MShop shop = messageDao.findShopById(msg.getSessionId());
        // Messages for a shop not stored locally are dropped: they are neither saved nor reported.
        if (shop != null) {
            if (foreground) {
                messageDao.saveMessage(msg, false);
                notifyAdded(msg);
            } else {
                if (MsgDigestHelper.isNotInShopListActivity()) {
                    messageDao.saveMessage(msg, false);
                    // Only the app-wide receive setting gates the shop notification; no
                    // per-session notify flag is read here.
                    if (GeApplication.getInstance().isReceiveMsgEnabled()) {
                        MessageNotifier.showShopNotification(GeApplication.getInstance(), msg);
                    }
                } else {
                    messageDao.saveMessage(msg, true);
                }
                notifyAdded(msg);
            }
        }
    }
}
