/*
 * Stores date-session messages and reports each one through notifyAdded; unlike chat, it never
 * posts a status-bar notification.
 */
package com.cydelin.android.im.dispatch;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.im.MsgDigestHelper;

public class DateMessageHandler extends MessageHandler {

    @Override
    public void handleMessage(Msg msg, boolean foreground) {
        MessageDao messageDao = new MessageDao(GeApplication.getInstance());
        if (foreground) {
            messageDao.saveMessage(msg, false);
            notifyAdded(msg);
        } else {
            // The second saveMessage argument is true only in the background while
            // isNotInDateListActivity returns false.
            if (MsgDigestHelper.isNotInDateListActivity()) {
                messageDao.saveMessage(msg, false);
            } else {
                messageDao.saveMessage(msg, true);
            }
            notifyAdded(msg);
        }
    }

}
