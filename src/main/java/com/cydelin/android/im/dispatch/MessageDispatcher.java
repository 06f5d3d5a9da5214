package com.cydelin.android.im.dispatch;

import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.im.entity.SessionType;

public class MessageDispatcher {

    /**
     * 创建不同类型的会话消息处理器
     */
    private MessageHandler createHandler(SessionType sessionType) {
        // A new handler is created for every message. A group chat is kept as a chat is. SYSTEM
        // maps to FriendMessageHandler and FRIENDREQUESTCONFIRM to FriendRequestHandler. Unlisted
        // types give null, and dispatch then drops the message.
        MessageHandler handler = null;
        switch (sessionType) {
            case NORMAL:
            case GROUP:
                handler = new NormalMessageHandler();
                break;
            case SHOP:
                handler = new ShopMessageHandler();
                break;
            case MEET:
                handler = new MeetMessageHandler();
                break;
            case DATE:
                handler = new DateMessageHandler();
                break;
            case FRIENDREQUESTCONFIRM:
                handler = new FriendRequestHandler();
                break;
            case SYSTEM:
                handler = new FriendMessageHandler();
                break;
        }
        return handler;
    }

    private MessageDispatcher() {
    }

    private static MessageDispatcher instance;

    public static MessageDispatcher getInstance() {
        if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }


    /**
     * Synchronized, so messages are handled one at a time. Asynchronous work such as the
     * friend-info fetch finishes outside the lock.
     */
    public synchronized void dispatch(Msg msg, boolean foreground) {
        MessageHandler handler = createHandler(msg.getSessionTypeEnum());
        if (handler != null) {
            handler.process(msg, foreground);
        }
    }
}
