package com.cydelin.android.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.im.MessageListener2;
import com.cydelin.android.im.entity.MessageType;
import com.cydelin.android.im.entity.SessionType;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.server.StoreServer;
import com.cydelin.android.store.entity.FriendFansEntity;
import com.cydelin.android.store.http.ShopHttpApi;
import com.cydelin.android.utils.PreferenceUtil;
import com.cydelin.android.utils.db.DbUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The app's request and chat code against the server replacement (stubs/server) and its IM relay. */
@RunWith(RobolectricTestRunner.class)
public class ServerLoginChatTest {

    private final StoreApp app = StoreApp.getApp();

    @Before
    public void freshServer() throws Exception {
        StoreServer.shared().reset();
        // a fresh process: each test has a new Application, but PreferenceUtil keeps the first one's
        // preferences in statics (one Application per process on a device)
        for (String name : new String[] {"prefs", "editor"}) {
            Field f = PreferenceUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        // a device has an id (Robolectric leaves it unset); the login request sends one
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f0c2a9e41b7d368");
    }

    @After
    public void closeDatabases() {
        DbUtils.destroy();
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        Answer good = new Answer(), wrong = new Answer();
        ShopHttpApi.login("13800138001", "123456", good);
        ShopHttpApi.login("13800138001", "12345", wrong);
        await(() -> good.outcome != null && wrong.outcome != null);

        assertEquals("success", good.outcome);
        UserInfo user = JSON.parseObject(((CustomResponse) good.value).getObject(), UserInfo.class);
        assertEquals("80001001", user.getUserCode());
        assertEquals("s1001", user.getWshopId());
        assertEquals("error", wrong.outcome);
        assertEquals("密码错误", wrong.value);
    }

    @Test
    public void chatMessageReachesTheOtherUser() throws Exception {
        // the friend (80001002) sends from this device's chat code ...
        imLogin("80001002", "u1002");
        Msg msg = new Msg();
        msg.setMsgId("m-1");
        msg.setSessionId("80001001");
        msg.setFromId("80001002");
        msg.setSessionTypeEnum(SessionType.NORMAL);
        msg.setMessageType(MessageType.TXT);
        msg.setAttachstr("你好，在吗");
        msg.setContent("你好，在吗");
        Sent sent = new Sent();
        app.imManager.sendMessage2(msg, sent);
        await(() -> sent.outcome != null);
        assertEquals("sent", sent.outcome);

        // ... and the shop owner, logged in here afterwards with his friends synced, receives it
        app.saveLogin("13800138001", "123456", "{\"refrenceId\":\"u1001\",\"userCode\":\"80001001\",\"wshopId\":\"s1001\"}");
        Answer friends = new Answer();
        ShopHttpApi.loadFansAndFriends(friends);
        await(() -> friends.outcome != null);
        MessageDao dao = new MessageDao(app);
        for (UserInfo friend : ((FriendFansEntity) friends.value).friends) {
            dao.saveContact(friend.toMContact(null, 1));
        }
        imLogin("80001001", "u1001");
        await(() -> !dao.loadMessagePage("80001002", 0).isEmpty());
        List<Msg> received = dao.loadMessagePage("80001002", 0);
        assertEquals("你好，在吗", received.get(0).getContent());
        assertEquals("80001002", received.get(0).getFromId());
        assertEquals(1, received.get(0).getDirect());
    }

    private void imLogin(String userCode, String password) throws Exception {
        Sent done = new Sent();
        app.imManager.login2(userCode, password, done);
        await(() -> done.outcome != null);
        assertEquals("sent", done.outcome);
        EMChat.getInstance().setAppInited();   // as the main screen does: ready for the SDK's events
    }

    /** Runs the main looper until done, at most 15 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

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
        public void onMessage(Object msg) {
            outcome = "sent";
        }

        @Override
        public void onUpdate(Object msg) {
            outcome = "failed";
        }

        @Override
        public void onDelete(Object msg) {
        }
    }
}
