/*
 * Stores meet-session messages, merging each into the session's stored meet greeting when one
 * exists, and reports each one through notifyAdded.
 */
package com.cydelin.android.im.dispatch;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.im.MsgDigestHelper;

public class MeetMessageHandler extends MessageHandler {

    @Override
    public void handleMessage(Msg msg, boolean foreground) {
        MessageDao messageDao = new MessageDao(GeApplication.getInstance());
        boolean showingFlag = false;
        Msg meetHiMsg = messageDao.findMeetHiMessage(msg.getSessionId());
        if (meetHiMsg != null) {
            // An extra2 of 0 on the stored greeting sets showingFlag. Taking its msgId gives the
            // new message the same id.
            if (meetHiMsg.getExtra2() == 0) {
                showingFlag = true;
            }
            msg.setMsgId(meetHiMsg.getMsgId());
        }
        if (foreground) {
            // showingFlag is the only value passed to saveMessage, in every branch.
            messageDao.saveMessage(msg, showingFlag);
            notifyAdded(msg);
        } else {
            if (MsgDigestHelper.isNotInMeetListActivity()) {
                messageDao.saveMessage(msg, showingFlag);
            } else {
                messageDao.saveMessage(msg, showingFlag);
            }
            notifyAdded(msg);
        }
    }

}
