/*
 * Stores chat and group messages and reports each one through notifyAdded.
 */
package com.cydelin.android.im.dispatch;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.db.entity.MsgLst;
import com.cydelin.android.im.MessageNotifier;
import com.cydelin.android.im.MsgDigestHelper;

public class NormalMessageHandler extends MessageHandler {

    @Override
    public void handleMessage(Msg msg, boolean foreground) {
        MessageDao messageDao = new MessageDao(GeApplication.getInstance());
        if (foreground) {
            messageDao.saveMessage(msg, false);
            notifyAdded(msg);
        } else {
            // Background messages for a session whose chat screen is not showing are saved with
            // false. They may raise a notification, which needs receiving enabled in the app and
            // the notify flag set on the session's list entry. Otherwise they are saved with true.
            if (MsgDigestHelper.isNotInChatActivity(msg.getSessionId())) {
                messageDao.saveMessage(msg, false);
                MsgLst msgLst = messageDao.findMsgLst(msg.getSessionId());
                if (GeApplication.getInstance().isReceiveMsgEnabled() && msgLst.getNotifyFlag() == MsgLst.MSGLST_NOTIFY_YES) {
                    MessageNotifier.showMessageNotification(GeApplication.getInstance(), msg);
                }
            } else {
                messageDao.saveMessage(msg, true);
            }
            notifyAdded(msg);
        }

    }

}
