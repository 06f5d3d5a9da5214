/*
 * Runs the app's own HTTP and IM code against the in-process server: login answers, and a chat
 * message one account sends and another account receives after logging in on the same device.
 * Callbacks store their outcome in volatile fields, and each test spins the main looper through
 * await until an outcome appears, because the answers are delivered there. The chat test needs its
 * steps in this order: the sender's IM login and send, then the receiver's saved login, the friend
 * sync into the message database and his IM login, after which the relayed message lands in that
 * database.
 */
package com.cydelin.android.store;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.im.MessageListener2;
import com.cydelin.android.im.entity.MessageType;
import com.cydelin.android.im.entity.SessionType;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.entity.FriendFansEntity;
import com.cydelin.android.store.http.ShopHttpApi;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;

import org.junit.Test;

import java.util.List;

/** The app's request and chat code against the server replacement (stubs/server) and its IM relay. */
public class ServerLoginChatTest extends StoreAppTest {

    @Test
    public void loginChecksThePassword() throws Exception {
        // Both logins are in flight at once; await returns only when each callback has recorded an
        // outcome, whatever order they arrive in.
        Answer good = new Answer(), wrong = new Answer();
        ShopHttpApi.login("13800138001", "123456", good);
        ShopHttpApi.login("13800138001", "12345", wrong);
        await(() -> good.outcome != null && wrong.outcome != null);

        assertEquals("success", good.outcome);
        // A successful login carries the user as a JSON string in the response object, parsed here
        // into UserInfo.
        UserInfo user = JSON.parseObject(((CustomResponse) good.value).getObject(), UserInfo.class);
        assertEquals("80001001", user.getUserCode());
        assertEquals("s1001", user.getWshopId());
        assertEquals("error", wrong.outcome);
        // A wrong password reaches onError, not onFailure, and the value is the server's message
        // rather than a response object.
        assertEquals("密码错误", wrong.value);
    }

    @Test
    public void chatMessageReachesTheOtherUser() throws Exception {
        // the friend (80001002) sends from this device's chat code ...
        imLogin("80001002", "u1002");
        // The message is built as the sender's side stores it: session is the receiver's user
        // code, sender is 80001002, and the text goes in both the attachment string and the
        // content.
        Msg msg = new Msg();
        msg.setMsgId("m-1");
        msg.setSessionId("80001001");
        msg.setFromId("80001002");
        msg.setSessionTypeEnum(SessionType.NORMAL);
        msg.setMessageType(MessageType.TXT);
        msg.setAttachstr("你好，在吗");
        msg.setContent("你好，在吗");
        Sent sent = new Sent();
        // Sent is passed as the send listener, so onSent or onSendFailed sets the outcome awaited
        // below.
        app.imManager.sendMessage(msg, sent);
        await(() -> sent.outcome != null);
        assertEquals("sent", sent.outcome);

        // ... and the shop owner, logged in here afterwards with his friends synced, receives it
        app.saveLogin("13800138001", "123456", "{\"refrenceId\":\"u1001\",\"userCode\":\"80001001\",\"wshopId\":\"s1001\"}");
        Answer friends = new Answer();
        ShopHttpApi.loadFansAndFriends(friends);
        await(() -> friends.outcome != null);
        MessageDao dao = new MessageDao(app);
        for (UserInfo friend : ((FriendFansEntity) friends.value).friends) {
            // Storing each friend as a contact comes before the IM login that delivers the
            // message.
            dao.saveContact(friend.toMContact(null, 1));
        }
        imLogin("80001001", "u1001");
        // The message arrives only after the receiver's IM login; the wait polls page 0 of the
        // conversation with the sender until it holds something.
        await(() -> !dao.loadMessagePage("80001002", 0).isEmpty());
        List<Msg> received = dao.loadMessagePage("80001002", 0);
        assertEquals("你好，在吗", received.get(0).getContent());
        assertEquals("80001002", received.get(0).getFromId());
        // A received message is stored with direction 1.
        assertEquals(1, received.get(0).getDirect());
    }

    private void imLogin(String userCode, String password) throws Exception {
        Sent done = new Sent();
        app.imManager.login(userCode, password, done);
        await(() -> done.outcome != null);
        assertEquals("sent", done.outcome);
        EMChat.getInstance().setAppInited();   // as the main screen does: ready for the SDK's events
    }

    /**
     * Records one HTTP callback; value is written before outcome, and since both are volatile a
     * test thread that sees an outcome also sees its value.
     */
    private static final class Answer implements ResponseCallback {
        volatile String outcome;
        volatile Object value;

        @Override
        public void onSuccess(Object object) {
            value = object;
            outcome = "success";
        }

        @Override
        public void onError(String message, Exception e) {
            value = message;
            outcome = "error";
        }

        @Override
        public void onFailure(String message, Exception e) {
            value = message;
            outcome = "failure";
        }
    }

    /** The result of an IM login or send. */
    private static final class Sent implements EMCallBack, MessageListener2 {
        /**
         * onSuccess after a login and onSent after a message both write "sent", so imLogin and the
         * send check compare the same word; an error keeps its code and text so a failed assertion
         * shows them.
         */
        volatile String outcome;

        @Override
        public void onSuccess() {
            outcome = "sent";
        }

        @Override
        public void onError(int code, String message) {
            outcome = "error " + code + " " + message;
        }

        @Override
        public void onProgress(int progress, String status) {
        }

        @Override
        public void onSent(Object msg) {
            outcome = "sent";
        }

        @Override
        public void onSendFailed(Object msg) {
            outcome = "failed";
        }

        @Override
        public void onUploadProgress(Object msg) {
        }
    }
}
