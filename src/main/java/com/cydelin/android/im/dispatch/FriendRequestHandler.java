/*
 * Turns a friend-request confirmation into an ordinary received chat message from the new friend.
 * handleMessage reads the friend id from the JSON attachment. A contact stored locally is marked
 * as a friend right away. Otherwise the user is fetched from the server through FetchUserCallback,
 * which does the same marking and calls back into saveFriendAcceptMessage. That method rewrites
 * the message in place, stores it and notifies the way NormalMessageHandler does.
 */
package com.cydelin.android.im.dispatch;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.PhoneContactDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.MPhoneContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.db.entity.MsgLst;
import com.cydelin.android.ge.entity.MFriendRequest;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.im.MessageNotifier;
import com.cydelin.android.im.MsgDigestHelper;
import com.cydelin.android.im.entity.MessageType;
import com.cydelin.android.im.entity.SessionType;

import java.util.Date;

public class FriendRequestHandler extends MessageHandler {

    void fetchUserAndRetry(Msg message, String account, int retryCount, boolean foreground) {
        // Requests are sent only while retryCount is positive. Each failed request calls back here
        // with one less, so a start of 3 gives at most three requests.
        if (retryCount > 0) {
            ApiRequests.getUserInfoById(account, new FetchUserCallback(this, message, foreground, account, retryCount));
        }
    }

    /**
     * 保存加好友成功后的消息
     *
     * @param msg        原始消息对象
     * @param sessionId  会话ID
     * @param who        消息发送者
     * @param foreground 是否前端提示
     */
    void saveFriendAcceptMessage(Msg msg, String sessionId, String who, boolean foreground) {
        // Every field that decides how the message is shown is overwritten. A fresh UUID becomes
        // its id, the type is text, the session is a normal chat received from who, and both
        // timestamps get the current time.
        msg.setMsgId(DeviceUtils.generateUuid());
        msg.setMessageType(MessageType.TXT);
        msg.setSessionId(sessionId);
        msg.setFromId(who);
        msg.setSessionTypeEnum(SessionType.NORMAL);
        msg.setIsSend(Msg.MSG_SEND_SUCCESS);
        msg.setDirect(Msg.MSG_DIRECT_RECEIVE);
        long now = new Date().getTime();
        msg.setTime(now);
        msg.setTag_time(now);
        String content = "我通过了你的好友请求，现在我们可以开始聊天了";
        // The text goes into content directly, because process ran prepareContent on the original
        // message type before this point.
        msg.setAttachstr(content);
        msg.setContent(content);
        msg.setResultCode(16000);
        MessageDao messageDao = new MessageDao(GeApplication.getInstance());
        if (foreground) {
            messageDao.saveMessage(msg, false);
            notifyAdded(msg);
            return;
        }
        // In the background, a notification is posted only when three things hold: the chat screen
        // for this session is not showing, receiving is enabled in the app, and the session list
        // entry's notify flag is yes.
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

    @Override
    public void handleMessage(Msg msg, boolean foreground) {
        MFriendRequest mFriendRequest = JSON.parseObject(msg.getAttachstr(), MFriendRequest.class);
        MessageDao messageDao = new MessageDao(GeApplication.getInstance());
        PhoneContactDao phoneContactDao = new PhoneContactDao(GeApplication.getInstance());
        MContact contact = messageDao.findContactById(mFriendRequest.id);
        if (contact != null) {
            contact.setFriendFlag(MContact.MCONTACT_FRIEND_YES);
            messageDao.saveContact(contact);
            MPhoneContact phoneContact = phoneContactDao.findContact(contact.getUserName());
            if (phoneContact != null) {
                phoneContact.setTelState(2);
                phoneContactDao.saveContact(phoneContact);
            }
            saveFriendAcceptMessage(msg, contact.getCode(), contact.getCode(), foreground);
        } else {
            // An unknown sender gets up to three server lookups.
            fetchUserAndRetry(msg, mFriendRequest.id, 3, foreground);
        }
    }
}
