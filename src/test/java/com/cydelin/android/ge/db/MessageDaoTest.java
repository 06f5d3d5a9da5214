/*
 * Tests MessageDao over the Robolectric application's database. After each test, DbUtils.destroy
 * closes the databases. The tests cover how saved messages update their own session row and the
 * shared shop-group row, paging newest first, per-session text search, and clearing every table.
 * The helper text builds a plain text message whose sender is the session id and whose content and
 * attachment hold the same text.
 */
package com.cydelin.android.ge.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.db.entity.MsgLst;
import com.cydelin.android.im.entity.MessageType;
import com.cydelin.android.im.entity.SessionType;
import com.cydelin.android.utils.db.DbUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** MessageDao as the IM and chat screens use it, over the app's own "store" database. */
@RunWith(RobolectricTestRunner.class)
public class MessageDaoTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test gets its own DAO.
     */
    private final MessageDao dao = new MessageDao(app);

    @After
    public void closeDatabases() {
        DbUtils.destroy();
    }

    private static Msg text(String msgId, String sessionId, SessionType type, long time, String text) {
        Msg msg = new Msg();
        msg.setMsgId(msgId);
        msg.setSessionId(sessionId);
        msg.setFromId(sessionId);
        msg.setSessionTypeEnum(type);
        msg.setMessageType(MessageType.TXT);
        msg.setTime(time);
        msg.setContent(text);
        msg.setAttachstr(text);
        return msg;
    }

    @Test
    public void savedMessagesUpdateTheirSessionRowAndTheShopGroupRow() {
        assertNull(dao.findMessageById("m1"));
        dao.saveMessage(text("m1", "shopA", SessionType.SHOP, 1000, "上新了"), false);
        dao.saveMessage(text("m2", "shopA", SessionType.SHOP, 2000, "打折"), false);
        dao.saveMessage(text("m3", "shopB", SessionType.SHOP, 3000, "你好"), false);
        // Passing true for m4 marks its session as open, so m4 adds to neither shopB's unread
        // count nor the group's. shopA counts 2 (m1, m2), shopB counts 1 (m3), and the group
        // counts 2 + 1 = 3.
        dao.saveMessage(text("m4", "shopB", SessionType.SHOP, 4000, "在吗"), true);

        // another DAO of the same account sees the same store
        assertEquals("打折", new MessageDao(app).findMessageById("m2").getContent());
        MsgLst shopA = dao.findMsgLst("shopA");
        assertEquals(2, shopA.getUnReadNum());
        assertEquals("打折", shopA.getContent());
        // the open session counts nothing
        assertEquals(1, dao.findMsgLst("shopB").getUnReadNum());
        MsgLst group = dao.findMsgLst(SessionType.SHOP_GROUP.getId());
        assertEquals(3, group.getUnReadNum());
        // The group row shows the newest shop message, m4 at time 4000.
        assertEquals("在吗", group.getContent());

        List<MsgLst> shops = dao.loadShopMsgLsts();
        assertEquals(2, shops.size());
        // Shop sessions are listed by latest message, so shopB (time 4000) comes before shopA
        // (time 2000).
        assertEquals("shopB", shops.get(0).getSessionId());
        List<MsgLst> main = dao.loadMainMsgLsts();
        assertEquals(1, main.size());
        // The main list holds only the shop-group row; the individual shop sessions do not appear
        // in it.
        assertEquals(SessionType.SHOP_GROUP, main.get(0).getSessionTypeEnum());
    }

    @Test
    public void pagesMessagesNewestFirstTwentyAtATime() {
        for (int i = 0; i < 25; i++) {
            dao.saveMessage(text("p" + i, "friend", SessionType.NORMAL, 1000 + i, "第" + i + "条"), true);
        }
        assertEquals(25, dao.countMessages("friend"));
        List<Msg> page = dao.loadMessagePage("friend", 0);
        assertEquals(20, page.size());
        // Times run from 1000 to 1024. Page 0 holds the twenty newest, starting with p24 at 1024.
        // The page at offset 20 holds the remaining five, ending with p0.
        assertEquals("p24", page.get(0).getMsgId());
        page = dao.loadMessagePage("friend", 20);
        assertEquals(5, page.size());
        assertEquals("p0", page.get(4).getMsgId());

        // fewer than 20 new messages still fill a screen; more load them all
        long since = dao.countMessagesSince("friend", 1020);
        // Times 1020 through 1024 make five messages, so the given time itself is counted.
        assertEquals(5, since);
        // Asked for five, the DAO returns twenty, enough to fill a screen. Asked for twenty-five,
        // it returns all twenty-five.
        assertEquals(20, dao.loadMessagesSince("friend", 1020, since).size());
        assertEquals(25, dao.loadMessagesSince("friend", 1000, 25).size());
    }

    @Test
    public void searchesTextPerSessionIncludingShopSessions() {
        dao.saveMessage(text("s1", "friend", SessionType.NORMAL, 1000, "明天见面"), false);
        dao.saveMessage(text("s2", "friend", SessionType.NORMAL, 2000, "见面地点"), false);
        dao.saveMessage(text("s3", "friend", SessionType.NORMAL, 3000, "好的"), false);
        dao.saveMessage(text("s4", "shopA", SessionType.SHOP, 4000, "到店见面有礼"), false);

        List<MsgLst> sessions = dao.searchSessions("见面");
        assertEquals(2, sessions.size());
        // Search groups hits by session, newest first. shopA has one hit and shows that message's
        // text. The friend session has two hits and shows their count instead.
        assertEquals("到店见面有礼", sessions.get(0).getContent());
        assertEquals("2条相关聊天记录", sessions.get(1).getContent());
        // A lone single quote in the search text returns no sessions and does not throw.
        assertEquals(0, dao.searchSessions("'").size());

        List<MsgLst> hits = dao.searchMessageLsts("friend", "见面");
        assertEquals(2, hits.size());
        // Within a session, hits come newest first: s2 at 2000 before s1 at 1000.
        assertEquals("见面地点", hits.get(0).getContent());
    }

    @Test
    public void clearingAllTablesEmptiesTheStoreWhichThenWorksAgain() {
        dao.saveMessage(text("c1", "friend", SessionType.NORMAL, 1000, "旧消息"), false);
        dao.clearAllTables();

        // A new DAO made after clearing finds no old rows and can save again.
        MessageDao next = new MessageDao(app);
        assertNull(next.findMessageById("c1"));
        assertEquals(0, next.loadMainMsgLsts().size());
        next.saveMessage(text("c2", "friend", SessionType.NORMAL, 2000, "新消息"), false);
        assertEquals("新消息", next.findMsgLst("friend").getContent());
    }
}
