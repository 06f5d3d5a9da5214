/*
 * Robolectric tests of the store app's messaging, covering these areas: the sessions list with
 * unread counts and notifications; sending text, emoji, voice and images; copy, favourite and
 * forward; resending; paging older messages; receiving media, places and products; chat details;
 * history search; order notices; meet and date lists; news from followed shops; redelivered,
 * blocked and stranger messages. Each test logs in through messagesTab or openChat, which also
 * sets the shared main and dao fields. It then drives the test server through push, pending, relay
 * and its live state, and waits with await for the background IM work to reach the database or the
 * screen. The helpers at the end lay the window out before rows or views are read, because lists
 * and grids create their children only in layout.
 */
package com.cydelin.android.ge.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cydelin.android.emojicon.data.Emojicon;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.MShop;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.db.entity.MsgLst;
import com.cydelin.android.ge.entity.MAudio;
import com.cydelin.android.ge.entity.MImage;
import com.cydelin.android.ge.entity.MStoreOrderInfo;
import com.cydelin.android.ge.friend.ui.FriendInfoActivity;
import com.cydelin.android.ge.message.manager.VoiceRecorder;
import com.cydelin.android.ge.wshop.ui.WShopProductDetailActivity;
import com.cydelin.android.im.entity.MessageType;
import com.cydelin.android.im.entity.SessionType;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreAppTest;
import com.cydelin.android.store.home.ui.MainActivity;
import com.cydelin.android.store.order.ui.OrderDetailActivity;
import com.cydelin.android.util.HexCodec;
import com.cydelin.android.utils.FileUtils;
import com.cydelin.android.utils.db.DbUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The chat jobs: the sessions list, sending each kind of message, receiving, the other message screens. */
public class ChatTest extends StoreAppTest {

    /**
     * IM user codes. The server state maps user u1002 to FRIEND, since aFailedMessageIsResent
     * breaks delivery by changing that user's userCode. It maps u1003 to FAN, since accepting
     * FAN's meet adds u1003 to u1001's friends.
     */
    static final String OWNER_CODE = "80001001", FRIEND = "80001002", FAN = "80001003";

    /**
     * Set by messagesTab (and so by openChat); null until a test calls one of them.
     */
    MainActivity main;
    MessageDao dao;

    @Test
    public void sessionsListCountsUnreadAndATapOpensTheChat() throws Exception {
        ListView sessions = messagesTab();
        // Messages are pushed only once FRIEND's contact has been synced into the local database
        // after login.
        await(() -> dao.findContactByCode(FRIEND) != null);
        server.push(FRIEND, OWNER_CODE, 1, "你好，在吗");
        // The 2 ms pause gives the two messages different times, so the second is the newest and
        // becomes the row's digest.
        Thread.sleep(2);
        server.push(FRIEND, OWNER_CODE, 1, "今天有货吗");
        // Two rows: the system messages row at position 0 and FRIEND's session at 1; both pushes
        // count as unread.
        await(() -> sessions.getAdapter().getCount() == 2 && dao.findMsgLst(FRIEND).getUnReadNum() == 2);
        View row = row(sessions, 1);
        assertEquals("2", text(row, R.id.unread_tv));
        assertEquals("今天有货吗", text(row, R.id.frag_main_listitem_msg));
        // the chat was not open: a notification
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The notification with id 1000 was posted, and its channel is registered with the
        // manager.
        assertNotNull(notifications.getNotificationChannel(notification(1000).getChannelId()));

        sessions.performItemClick(row, 1, 0);
        MsgActivity chat = follow(MsgActivity.class);
        // Opening the session clears its unread count; msgList holds the messages oldest first.
        assertEquals(0, dao.findMsgLst(FRIEND).getUnReadNum());
        assertEquals("你好，在吗", chat.msgList.get(0).getContent());
        assertEquals("今天有货吗", chat.msgList.get(1).getContent());

        // while the chat is open, a message appears in it and counts as read
        showing(chat);
        server.push(FRIEND, OWNER_CODE, 1, "在的话回我");
        await(() -> chat.msgList.size() == 3);
        assertEquals(0, dao.findMsgLst(FRIEND).getUnReadNum());
    }

    @Test
    public void sendTextWithABuiltInEmojiThenFindItAmongTheRecentOnes() {
        MsgActivity chat = openChat();
        click(chat, R.id.act_chat_biaoqing_btn);
        GridView faces = (GridView) find(chat, R.id.smiley_grid);
        // Tapping the first face puts its text into the input; the face is read back from the
        // grid's item 0 to compare.
        faces.performItemClick(null, 0, 0);
        String face = ((Emojicon) faces.getItemAtPosition(0)).getText();
        TextView input = chat.findViewById(R.id.act_chat_msgInput);
        assertEquals(face, input.getText().toString());
        input.append("好的");
        click(chat, R.id.act_chat_send_btn);

        assertEquals("", input.getText().toString());
        Msg sent = last(chat);
        assertEquals(face + "好的", sent.getContent());
        // isSend 0 is the sent state; aFailedMessageIsResent shows 1 as the failed state, with the
        // fail icon visible.
        await(() -> dao.findMessageById(sent.getMsgId()).getIsSend() == 0);
        List<JSONObject> pending = server.pending(FRIEND);
        // The relay queue's "body" carries the plain text, face included.
        assertEquals(face + "好的", pending.get(pending.size() - 1).getString("body"));

        // the recent tab lists the built-in emoji just used
        ((android.widget.TabHost) find(chat, android.R.id.tabhost)).setCurrentTab(0);
        idle();
        GridView recent = (GridView) find(chat, R.id.smiley_grid);
        assertEquals(1, recent.getAdapter().getCount());
    }

    @Test
    public void recordAndSendAVoiceMessageThenPlayIt() throws Exception {
        MsgActivity chat = openChat();
        click(chat, R.id.act_chat_setmode_voice_btn);
        View hold = chat.findViewById(R.id.act_chat_voice_btn);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.act_chat_layout_voice).getVisibility());
        // ACTION_DOWN on the hold button starts recording. The recorder's private filePath is read
        // by reflection so the test can write the file there.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the microphone is a device: write what it would have recorded where the recorder records
        String path = (String) field(VoiceRecorder.class, "filePath").get(VoiceRecorder.getInstance());
        Files.write(new File(path).toPath(), "#!AMR\n".getBytes());
        // Holding for 1.3 s before ACTION_UP is stored as a length of "1", as asserted below.
        Thread.sleep(1300);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();

        Msg voice = last(chat);
        assertEquals(MessageType.AUDIO, voice.getMessageType());
        assertEquals("1", ((MAudio) voice.getAttachObj()).length);
        await(() -> dao.findMessageById(voice.getMsgId()).getIsSend() == 0);
        JSONObject pushed = pushed(FRIEND);
        // On the wire, t 3 is a voice message and o carries its fields, length among them.
        assertEquals(3, pushed.getIntValue("t"));
        assertEquals("1", pushed.getJSONObject("o").getString("length"));

        // a tap on the bubble plays it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        View bubble = find(chat, R.id.myChatItemView_audio);
        // Each tap on the bubble toggles playback: the first starts it, the second stops it.
        bubble.performClick();
        assertTrue(VoiceRecorder.getInstance().isPlaying());
        bubble.performClick();
        assertFalse(VoiceRecorder.getInstance().isPlaying());
    }

    @Test
    public void sendAnImageFromTheAlbumAndOneFromTheCamera() throws Exception {
        MsgActivity chat = openChat();
        File picked = new File(app.getCacheDir(), "album.png");
        // A small file starting with the PNG signature bytes stands in for the album picture.
        Files.write(picked.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        extra(chat, "图片");
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick is answered with the file's URI, as a gallery would return it.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Msg image = last(chat);
        assertEquals(picked.getPath(), ((MImage) image.getAttachObj()).filePath);
        // t 2 is an image on the wire.
        assertSent(image, 2);

        // The camera option is exercised with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        extra(chat, "拍照");
        Intent capture = shadowOf(chat).getNextStartedActivityForResult().intent;
        // EXTRA_OUTPUT is the URI the app asked the camera to write to; it is turned back into a
        // file path to write the photo.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera is a device: it writes the photo where it was asked to
        String photo = FileUtils.getPathFromUri(app, output);
        Files.write(new File(photo).toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8});
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, null);
        Msg shot = last(chat);
        assertEquals(photo, ((MImage) shot.getAttachObj()).filePath);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // After the result, the app's last broadcast carries the photo's file URI.
        assertEquals(Uri.fromFile(new File(photo)), broadcasts.get(broadcasts.size() - 1).getData());
        await(() -> dao.findMessageById(shot.getMsgId()).getIsSend() == 0);
        // Two messages queued for FRIEND: the album image and the photo.
        assertEquals(2, server.pending(FRIEND).size());
    }

    @Test
    public void longPressCopiesKeepsAsFavouriteOnceAndForwardsToAnotherSession() {
        messagesTab();
        await(() -> dao.findContactByCode(FAN) != null);
        server.push(FAN, OWNER_CODE, 1, "我想买茶叶");
        server.push(FRIEND, OWNER_CODE, 1, "明前龙井到货了");
        // Both sessions must exist before the forward below, or FAN's session would be missing
        // from the recent contacts.
        await(() -> dao.findMsgLst(FRIEND) != null && dao.findMsgLst(FAN) != null);
        app.openMessageSession(main, FRIEND, 0);
        MsgActivity chat = follow(MsgActivity.class);
        View text = find(chat, R.id.othersChatItemView_text);

        text.performLongClick();
        // The long-press menu is titled with the sender's name. Item 0 copies, 1 forwards and 2
        // keeps as a favourite.
        assertEquals("李老板", menu().getTitle().toString());
        menu().clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("明前龙井到货了", clipboard.getText().toString());

        // kept as a favourite under its author, and only once
        int kept = favourites().size();
        text.performLongClick();
        menu().clickOnItem(2);
        // The local collect record appears once the favourite has been saved.
        await(() -> dao.findCollectMessage(last(chat).getMsgId()) != null);
        assertEquals(kept + 1, favourites().size());
        // The new favourite is appended last, under the author's user id u1002.
        assertEquals("u1002", favourites().get(kept).getString("friendId"));
        text.performLongClick();
        menu().clickOnItem(2);
        // After a second keep and idle, the count is still kept + 1, so the same message is not
        // stored twice.
        idle();
        assertEquals(kept + 1, favourites().size());

        text.performLongClick();
        menu().clickOnItem(1);
        RecentContactsActivity recent = follow(RecentContactsActivity.class);
        ListView sessions = recent.findViewById(R.id.listview);
        // The search starts at position 1 and walks until it finds FAN's session, since the test
        // does not fix the order of sessions.
        int fan = 1;
        while (!FAN.equals(((MsgLst) sessions.getItemAtPosition(fan)).getSessionId())) {
            fan++;
        }
        sessions.performItemClick(row(sessions, fan), fan, 0);
        // The forward asks for confirmation before it opens FAN's chat.
        confirm();
        MsgActivity fanChat = follow(MsgActivity.class);
        assertEquals(FAN, fanChat.getSessionId());
        assertEquals("明前龙井到货了", last(fanChat).getContent());
        // The forwarded text is also queued on the relay for FAN.
        await(() -> !server.pending(FAN).isEmpty());
        assertEquals("明前龙井到货了", server.pending(FAN).get(0).getString("body"));
    }

    @Test
    public void aFailedMessageIsResent() {
        MsgActivity chat = openChat();
        // This is the live user object in the server state. Changing its userCode under the server
        // lock makes delivery to FRIEND fail until it is set back at 339.
        JSONObject friend = user("u1002");
        synchronized (server) {
            friend.put("userCode", "gone");
        }
        type(chat, R.id.act_chat_msgInput, "收到请回复");
        click(chat, R.id.act_chat_send_btn);
        Msg text = last(chat);
        // isSend 1 marks the message as failed, and its bubble shows the fail icon.
        await(() -> dao.findMessageById(text.getMsgId()).getIsSend() == 1);
        View failed = find(chat, R.id.myChatItemView_fail_send);
        assertEquals(View.VISIBLE, failed.getVisibility());

        synchronized (server) {
            friend.put("userCode", FRIEND);
        }
        // Tapping the fail icon asks for confirmation, then resends the same message id.
        failed.performClick();
        confirm();
        await(() -> dao.findMessageById(text.getMsgId()).getIsSend() == 0);
        // The failed send never reached FRIEND's queue, so the resent one is first.
        assertEquals("收到请回复", server.pending(FRIEND).get(0).getString("body"));
        assertEquals(View.GONE, find(chat, R.id.myChatItemView_fail_send).getVisibility());
    }

    @Test
    public void olderMessagesLoadWhenPulledDown() throws Exception {
        messagesTab();
        await(() -> dao.findContactByCode(FRIEND) != null);
        // 25 messages, with a pause after each push.
        for (int i = 1; i <= 25; i++) {
            server.push(FRIEND, OWNER_CODE, 1, "第" + i + "条");
            Thread.sleep(2); // each its own time
        }
        await(() -> dao.countMessages(FRIEND) == 25);
        app.openMessageSession(main, FRIEND, 0);
        MsgActivity chat = follow(MsgActivity.class);
        // the newest page, oldest first; the first of the session shows its time
        assertEquals(20, chat.msgList.size());
        assertEquals("第25条", last(chat).getContent());
        assertTrue(ordered(chat.msgList));
        // The newest message has tag_time 0, so it shows no time label.
        assertEquals(0, last(chat).getTag_time());

        // pullDown drags past the list's top, which loads the 5 older messages.
        pullDown(chat.listView);
        await(() -> chat.msgList.size() == 25);
        assertTrue(ordered(chat.msgList));
        assertEquals("第1条", chat.msgList.get(0).getContent());
        // After loading, the oldest message is first and carries a non-zero tag_time.
        assertTrue(chat.msgList.get(0).getTag_time() != 0);
    }

    @Test
    public void receivedImageAndVoiceDownloadAndAReceivedPlaceShowsOnTheMap() throws Exception {
        MsgActivity chat = openChat();
        showing(chat);
        // Types 2 image, 3 voice, 7 place, 5 product, pushed in this order, so msgList positions 0
        // to 3 follow it.
        server.push(FRIEND, OWNER_CODE, 2, new JSONObject().fluentPut("url", "/files/p6.png").fluentPut("fileName", "p6.png"));
        server.push(FRIEND, OWNER_CODE, 3, new JSONObject().fluentPut("url", "/files/remark.amr").fluentPut("length", "3"));
        server.push(FRIEND, OWNER_CODE, 7, new JSONObject().fluentPut("latitude", "30.23").fluentPut("longitude", "120.12")
                .fluentPut("name", "李记茶行").fluentPut("address", "龙井路8号"));
        server.push(FRIEND, OWNER_CODE, 5, new JSONObject().fluentPut("productId", "a1000000000000000000000000000006")
                .fluentPut("shopId", "s1002").fluentPut("title", "西湖龙井 250g").fluentPut("price", "168.00"));
        await(() -> chat.msgList.size() == 4);
        ListView rows = chat.listView;
        // Header rows come first, so message i is at list position first + i.
        int first = rows.getHeaderViewsCount();

        MImage image = (MImage) chat.msgList.get(0).getAttachObj();
        // The relative url is resolved against the app's serverUrl.
        assertEquals(app.serverUrl + "/files/p6.png", image.url);
        // Binding the image row starts its download into ImageLoader's disk cache.
        row(rows, first);
        await(() -> ImageLoader.getInstance().getDiskCache().get(image.url).exists());

        String voiceId = chat.msgList.get(1).getMsgId();
        // A received voice is downloaded without a tap; the stored message gets a filePath once
        // the download is done.
        await(() -> ((MAudio) dao.findMessageById(voiceId).getAttachObj()).filePath != null);
        View voice = row(rows, first + 1).findViewById(R.id.othersChatItemView_audio);
        assertTrue(text(voice, R.id.voice_lengthTextView).contains("3"));
        // 3000 ms of media info matches the pushed length "3".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        voice.performClick();
        assertTrue(VoiceRecorder.getInstance().isPlaying());
        voice.performClick();

        View product = row(rows, first + 3).findViewById(R.id.othersChatItemView_product);
        assertEquals("西湖龙井 250g", text(product, R.id.product_describeTextView));
        product.performClick();
        // Tapping the product opens the shop's product detail screen.
        assertEquals(WShopProductDetailActivity.class.getName(), nextScreen());

        row(rows, first + 2).findViewById(R.id.othersChatItemView_location).performClick();
        MapActivity map = follow(MapActivity.class);
        // A delta of 0 requires the exact latitude pushed.
        assertEquals(30.23, map.getIntent().getDoubleExtra("latitude", 0), 0);
    }

    @Test
    public void chatDetailsPinMuteAndClearTheHistory() {
        MsgActivity chat = openChat();
        type(chat, R.id.act_chat_msgInput, "要两斤龙井");
        click(chat, R.id.act_chat_send_btn);
        // The title bar's right button opens the chat details.
        click(chat, R.id.titlebar_right);
        ChatDetailActivity detail = follow(ChatDetailActivity.class);
        click(detail, R.id.img_show_detailmessage);
        assertEquals(FriendInfoActivity.class.getName(), nextScreen());
        click(detail, R.id.top_chat);
        click(detail, R.id.message_notify);
        MsgLst session = dao.findMsgLst(FRIEND);
        // The pin and mute switches are stored on the session as topFlag 1 and notifyFlag 1.
        assertEquals(1, session.getTopFlag());
        assertEquals(1, session.getNotifyFlag());

        click(detail, R.id.clear_chat_record);
        confirm();
        // Clearing the history after confirmation deletes FRIEND's messages.
        assertEquals(0, dao.countMessages(FRIEND));
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // It then returns to the main screen with obj "message", the messages tab.
        assertEquals("message", back.getStringExtra("obj"));

        // muted: a message from him while his chat is closed posts no notification
        chat.finish();
        server.push(FRIEND, OWNER_CODE, 1, "好的");
        await(() -> dao.countMessages(FRIEND) == 1);
        idle();
        // The mute holds: no notification with id 1000 was posted.
        assertEquals(null, notification(1000));
    }

    @Test
    public void searchTheChatHistoryThenOpenAHit() {
        messagesTab();
        await(() -> dao.findContactByCode(FAN) != null);
        server.push(FRIEND, OWNER_CODE, 1, "龙井多少钱一斤");
        server.push(FRIEND, OWNER_CODE, 1, "明天见");
        server.push(FRIEND, OWNER_CODE, 1, "龙井还有货吗");
        server.push(FAN, OWNER_CODE, 1, "想买点龙井");
        await(() -> dao.countMessages(FRIEND) == 3 && dao.countMessages(FAN) == 1);
        main.findViewById(R.id.act_main_tab_message).performClick();
        idle();
        click(main, R.id.filter_edit);
        SearchMsgLstActivity search = follow(SearchMsgLstActivity.class);
        // "龙井" matches two of FRIEND's three messages and FAN's one.
        type(search, R.id.act_search_edit, "龙井");
        ListView hits = search.resultList;
        assertEquals(2, hits.getCount());
        // The order of the two hits is not fixed; friend is FRIEND's position, and 1 - friend is
        // FAN's.
        int friend = FRIEND.equals(((MsgLst) hits.getItemAtPosition(0)).getSessionId()) ? 0 : 1;
        // A session with several hits shows their count; one with a single hit shows the message
        // itself.
        assertEquals("2条相关聊天记录", ((MsgLst) hits.getItemAtPosition(friend)).getContent());
        assertEquals("想买点龙井", ((MsgLst) hits.getItemAtPosition(1 - friend)).getContent());

        // one hit opens the chat there; several list the hits first
        hits.performItemClick(row(hits, 1 - friend), 1 - friend, 0);
        assertEquals(FAN, follow(MsgActivity.class).getSessionId());
        hits.performItemClick(row(hits, friend), friend, 0);
        SearchMsgLstLevelTwoActivity level2 = follow(SearchMsgLstLevelTwoActivity.class);
        ListView messages = level2.findViewById(R.id.frag_message_listview);
        assertEquals(2, messages.getCount());
        assertEquals("李老板", text(level2, R.id.titlebar_title));
        messages.performItemClick(row(messages, 0), 0, 0);
        MsgActivity chat = follow(MsgActivity.class);
        assertEquals(FRIEND, chat.getSessionId());
        // The chat opened from a hit holds the whole history of 3 messages, not just the hits.
        assertEquals(3, chat.msgList.size());
    }

    @Test
    public void orderNoticesShowInTheSystemMessagesAndOpenTheOrder() {
        ListView sessions = messagesTab();
        // the server noticed two orders waiting on the shop when it started
        await(() -> "2".contentEquals(((TextView) row(sessions, 0).findViewById(R.id.system_msg_unread_tv)).getText()));

        sessions.performItemClick(row(sessions, 0), 0, 0);
        SystemMsgActivity notices = follow(SystemMsgActivity.class);
        // Opening the system messages clears their unread count.
        assertEquals(0, dao.getSystemUnReadNum());
        ListView rows = notices.findViewById(R.id.listview);
        View notice = row(rows, 0);
        assertEquals(View.VISIBLE, notice.findViewById(R.id.layout_order).getVisibility());
        MStoreOrderInfo info = (MStoreOrderInfo) ((Msg) rows.getItemAtPosition(0)).getAttachObj();
        // In an order notice, t is the title and c is the content.
        assertEquals(info.t, text(notice, R.id.tv_orderTitle));
        assertEquals(info.c, text(notice, R.id.tv_orderContent));
        notice.findViewById(R.id.tv_orderDetailBtn).performClick();
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());

        // one arriving while the screen shows
        showing(notices);
        // Type 19 from "admin" is an order notice. 3 rows = the 2 from startup plus this one, and
        // unread stays 0 because the screen is showing.
        server.push("admin", OWNER_CODE, 19, new JSONObject().fluentPut("id", "o9").fluentPut("c", "赵买家已付款，请尽快发货").fluentPut("t", "订单9"));
        await(() -> rows.getCount() == 3);
        assertEquals(0, dao.getSystemUnReadNum());
    }

    @Test
    public void meetAndDateMessagesHaveTheirListsAndAMeetIsAccepted() {
        ListView sessions = messagesTab();
        await(() -> dao.findContactByCode(FAN) != null);
        // Type 9 is a meet and 11 a date. Each starts its own session, so the list grows to 3 rows
        // with the system row.
        server.push(FAN, OWNER_CODE, 9, new JSONObject().fluentPut("latitude", "30.23").fluentPut("longitude", "120.12").fluentPut("c", "在龙井路偶遇"));
        server.push(FAN, OWNER_CODE, 11, "周末一起去龙井村");
        await(() -> sessions.getCount() == 3);
        for (int i = 1; i <= 2; i++) {
            assertEquals("1", text(row(sessions, i), R.id.unread_tv));
        }
        // Which of rows 1 and 2 is the meet group is not fixed. meet is its position and 3 - meet
        // is the date's: meet 1 gives the date at 2, meet 2 gives it at 1.
        int meet = ((MsgLst) sessions.getItemAtPosition(1)).getSessionTypeEnum() == SessionType.MEET_GROUP ? 1 : 2;

        sessions.performItemClick(row(sessions, 3 - meet), 3 - meet, 0);
        MsgDateListActivity dates = follow(MsgDateListActivity.class);
        ListView dateRows = dates.findViewById(R.id.listview);
        // These lists load in the background and get their adapter only afterwards.
        await(() -> dateRows.getAdapter() != null && dateRows.getCount() == 1);
        assertEquals("向我发送了约伴", text(row(dateRows, 0), R.id.frag_main_listitem_msg));

        sessions.performItemClick(row(sessions, meet), meet, 0);
        MsgMeetListActivity meets = follow(MsgMeetListActivity.class);
        ListView meetRows = meets.findViewById(R.id.listview);
        await(() -> meetRows.getAdapter() != null && meetRows.getCount() == 1);
        View agree = row(meetRows, 0).findViewById(R.id.tv_state);
        assertEquals("同意", ((TextView) agree).getText().toString());
        agree.performClick();
        // Accepting sets FAN's contact to friendFlag 1. The row then reads "已添加", and the server
        // records u1003 among u1001's friends.
        await(() -> dao.findContactByCode(FAN).getFriendFlag() == 1);
        assertEquals("已添加", text(row(meetRows, 0), R.id.tv_state));
        synchronized (server) {
            assertTrue(server.state().getJSONObject("friends").getJSONArray("u1001").contains("u1003"));
        }
    }

    @Test
    public void newsOfAFollowedShopIsListedAndOpensItsNewsPage() throws Exception {
        ListView sessions = messagesTab();
        // a shop followed (this app stores none itself: the buyer app does)
        MShop shop = new MShop();
        shop.setDealerRefrenceId("s1002");
        shop.setShopName("李记茶行");
        ((DbUtils) field(MessageDao.class, "dbUtils").get(dao)).saveOrUpdate(shop);
        // Type 17 is shop news, keyed by rshopId to the shop saved above.
        server.push(FRIEND, OWNER_CODE, 17, new JSONObject().fluentPut("rshopId", "s1002")
                .fluentPut("newsList", List.of(new JSONObject().fluentPut("title", "新茶上市").fluentPut("linkUrl", "/wshop/news/n9"))));
        await(() -> sessions.getCount() == 2);
        // Position 1 after the system row is a session of type SHOP_GROUP.
        assertEquals(SessionType.SHOP_GROUP, ((MsgLst) sessions.getItemAtPosition(1)).getSessionTypeEnum());

        sessions.performItemClick(row(sessions, 1), 1, 0);
        MsgLstShopActivity shops = follow(MsgLstShopActivity.class);
        ListView rows = shops.findViewById(R.id.frag_message_listview);
        assertEquals(1, rows.getCount());
        assertEquals("李记茶行", text(row(rows, 0), R.id.frag_main_listitem_name));
        rows.performItemClick(row(rows, 0), 0, 0);
        // Opening the shop's row clears the unread count of session s1002.
        assertEquals(0, dao.findMsgLst("s1002").getUnReadNum());
        Intent page = shadowOf(app).getNextStartedActivity();
        // The news page is started with a url_link naming the shop's news list.
        assertTrue(page.getStringExtra("url_link").contains("viewNewsList?wshopId=s1002"));
    }

    @Test
    public void aRedeliveredMessageIsStoredAndCountedOnceAndALateOneShowsItsTime() throws Exception {
        messagesTab();
        await(() -> dao.findContactByCode(FRIEND) != null);
        // Logs into the relay as FRIEND to send raw relay messages, bypassing server.push.
        String token = relay("login", "username", FRIEND, "password", "u1002").getString("token");
        long t0 = System.currentTimeMillis();
        // Each entry is a message id, its text and its offset in ms from t0. m1 is sent twice as a
        // redelivery, and the g-prefixed one goes as GroupChat.
        String[][] sends = {{"m1", "在吗", "0"}, {"m1", "在吗", "0"}, {"m2", "我到店里了", "240000"}, {"m3", "开门吧", "250000"},
            {"g1", "群里说一声", "260000"}};
        for (String[] m : sends) {
            // The app reads the message from attrs.content: hex of the JSON {t, o}, the form
            // pushed decodes.
            String content = HexCodec.hexEncode(new JSONObject().fluentPut("t", 1).fluentPut("o", m[1]).toJSONString());
            relay("send", "token", token, "to", OWNER_CODE, "msgId", m[0], "time", String.valueOf(t0 + Long.parseLong(m[2])),
                    "type", "TXT", "body", m[1], "chatType", m[0].startsWith("g") ? "GroupChat" : "Chat", "attrs", new JSONObject().fluentPut("content", content).toJSONString());
        }
        // a group chat's message is kept too
        await(() -> dao.findMessageById("g1") != null);
        // g1 is sent last; the pause and idle let the earlier ones settle before counting.
        Thread.sleep(600);
        idle();
        // 4 = m1 stored once, plus m2, m3 and g1; the unread count matches.
        assertEquals(4, dao.countMessages(FRIEND));
        assertEquals(4, dao.findMsgLst(FRIEND).getUnReadNum());
        // a time shows over a gap of more than three minutes, not within one
        assertEquals(t0, dao.findMessageById("m1").getTag_time());
        // m1 is the first and shows t0. m2 comes 240000 ms (4 minutes) later, over the gap, so it
        // shows its own time. m3 comes 10 s after m2 and shows none.
        assertEquals(t0 + 240000, dao.findMessageById("m2").getTag_time());
        assertEquals(0, dao.findMessageById("m3").getTag_time());
    }

    @Test
    public void aBlockedSendersMessageIsDroppedAndAStrangersKeptWithHisContact() {
        ListView sessions = messagesTab();
        await(() -> dao.findContactByCode(FRIEND) != null);
        // 钱某 is on the owner's blacklist: a contact he receives nothing from
        MContact blocked = new MContact();
        blocked.setUid("u1005");
        blocked.setCode("80001005");
        // receiveFlag 1 marks a contact whose messages are not received.
        blocked.setReceiveFlag(1);
        dao.saveContact(blocked);
        server.push("80001005", OWNER_CODE, 1, "借我点钱");
        // 80001006 has no local contact; receiving from him fetches and saves it.
        server.push("80001006", OWNER_CODE, 2, new JSONObject().fluentPut("url", "/files/p2.png"));
        // 2 rows: the system row and the stranger's session; the blocked sender gets none.
        await(() -> sessions.getCount() == 2);
        assertEquals("孙新人", dao.findContactByCode("80001006").getNickName());
        assertEquals(0, dao.countMessages("80001005"));
        // the row of an image shows its digest
        assertEquals("[图片]", text(row(sessions, 1), R.id.frag_main_listitem_msg));
    }

    @Test
    public void anImageToSomeoneWhoBlacklistedMeIsMarkedSo() throws Exception {
        MsgActivity chat = openChat();
        synchronized (server) {
            // The friend's blacklist on the server now holds u1001, the user the sends come from.
            server.state().getJSONObject("blacklist").put("u1002", new com.alibaba.fastjson.JSONArray(List.of("u1001")));
        }
        File picked = new File(app.getCacheDir(), "album.png");
        Files.write(picked.toPath(), new byte[] {1});
        chat.sendImage(picked.getPath());
        Msg image = last(chat);
        await(() -> dao.findMessageById(image.getMsgId()).getIsSend() == 0);
        // The send completes with isSend 0, but its stored resultCode is 17001 and nothing is
        // queued for FRIEND.
        assertEquals(17001, dao.findMessageById(image.getMsgId()).getResultCode());
        assertTrue(server.pending(FRIEND).isEmpty());
        idle();
        TextView state = (TextView) find(chat, R.id.myChatItemView_friend_state);
        assertEquals(View.VISIBLE, state.getVisibility());
        // The bubble shows the blacklist state text.
        assertEquals(app.getString(R.string.friend_state_blacklist), state.getText().toString());
    }

    // ---- helpers

    /** The user scrolls the list to its top and drags on past it. */
    static void pullDown(ListView list) {
        // The list is laid out and scrolled to position 0 before the drag, so the drag starts at
        // the top.
        layout(list.getRootView());
        list.setSelection(0);
        measure(list.getRootView());
        // DOWN at y 0, MOVE through 10, 20, 40, 300 and 700, then UP at 700: a 700 px drag
        // downward. onTouchEvent is called directly, without the parent's dispatch.
        int[] ys = {0, 10, 20, 40, 300, 700, 700};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, ys[i], 0));
        }
    }

    /**
     * True when the times never decrease; equal times pass, and so do an empty list and a single
     * message.
     */
    static boolean ordered(List<Msg> msgs) {
        for (int i = 1; i < msgs.size(); i++) {
            if (msgs.get(i - 1).getTime() > msgs.get(i).getTime()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the live object from the server state, so edits to it change what the server does.
     * An unknown id fails the test with AssertionError.
     */
    JSONObject user(String id) {
        synchronized (server) {
            for (Object u : server.state().getJSONArray("users")) {
                if (id.equals(((JSONObject) u).getString("refrenceId"))) {
                    return (JSONObject) u;
                }
            }
        }
        throw new AssertionError(id);
    }

    /** The owner's message favourites on the server, oldest first. */
    List<JSONObject> favourites() {
        List<JSONObject> out = new java.util.ArrayList<>();
        synchronized (server) {
            for (Object f : server.state().getJSONArray("favorites")) {
                // flag 3 marks message favourites, the flag FavoriteTest seeds; they are kept in
                // the array's order.
                if (((JSONObject) f).getIntValue("flag") == 3) {
                    out.add((JSONObject) f);
                }
            }
        }
        return out;
    }

    static Msg last(MsgActivity chat) {
        // The newest message, since msgList is oldest first; it throws on an empty list.
        return chat.msgList.get(chat.msgList.size() - 1);
    }

    /** Opens the chat's extra functions and taps one. */
    static void extra(MsgActivity chat, String label) {
        click(chat, R.id.act_chat_typeSelect_btn);
        // The option is found by its label, used as the view's tag.
        tagged(chat, label).performClick();
        idle();
    }

    /** Logs in as the owner and shows the messages tab; returns its sessions list. */
    ListView messagesTab() {
        main = loginAsOwner();
        // A fresh dao over the app's database each time a test logs in.
        dao = new MessageDao(app);
        main.findViewById(R.id.act_main_tab_message).performClick();
        idle();
        return (ListView) main.findViewById(R.id.frag_message_listview);
    }

    /** The message's state stored as sent, and the friend sent a message of type t. */
    void assertSent(Msg msg, int t) {
        // isSend 0: the message was sent; the last queued relay message is then decoded and its
        // type checked.
        await(() -> dao.findMessageById(msg.getMsgId()).getIsSend() == 0);
        assertEquals(t, pushed(FRIEND).getIntValue("t"));
    }

    static ShadowAlertDialog menu() {
        // Wraps the most recently shown dialog, which after a long press is the message menu.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    Notification notification(int id) {
        // Null when no notification with that id has been posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    String nextScreen() {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call reads
        // the next screen once.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /** The last IM message queued for a user, as {t, o} (the relay's wire format decoded). */
    JSONObject pushed(String userCode) {
        List<JSONObject> pending = server.pending(userCode);
        // The last queued entry's attrs.content is a hex string of JSON; it is decoded back into
        // {t, o}.
        String hex = pending.get(pending.size() - 1).getJSONObject("attrs").getString("content");
        return JSON.parseObject(HexCodec.hexDecode(hex));
    }

    /** Logs in as the owner and opens the chat with the friend, as his profile's "send a message" does. */
    MsgActivity openChat() {
        messagesTab();
        await(() -> dao.findContactByCode(FRIEND) != null);
        // Session type 0 opens the one-to-one chat with FRIEND.
        app.openMessageSession(main, FRIEND, 0);
        return follow(MsgActivity.class);
    }

    /** Tells the app its screen is the one on top of the device (Robolectric reports no task). */
    static void showing(Activity screen) {
        // A single task whose top activity is the screen, which the app reads as the screen being
        // in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = screen.getComponentName();
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    /** A list's row as it shows (header rows counted). */
    static View row(ListView list, int position) {
        layout(list.getRootView());
        // Child views are indexed from the first visible position; a row scrolled off screen gives
        // null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A view of the screen once laid out (grids and pagers make their children in layout). */
    static View find(Activity screen, int id) {
        View root = screen.getWindow().getDecorView();
        layout(root);
        View view = root.findViewById(id);
        // A missing view fails with its id in the message.
        assertNotNull("view " + id, view);
        return view;
    }

    static View tagged(Activity screen, Object tag) {
        View root = screen.getWindow().getDecorView();
        layout(root);
        View view = root.findViewWithTag(tag);
        // A missing view fails with its tag in the message.
        assertNotNull("view " + tag, view);
        return view;
    }

    static void layout(View root) {
        // idle runs pending main-thread work first, so adapters set in the background are bound
        // before measuring.
        idle();
        measure(root);
    }

    /** Lays the window out at its size (a new size would make lists bind their rows again). */
    static void measure(View root) {
        // A window not laid out yet gets 480 x 800; after that its own size is reused, so later
        // layouts keep the same size.
        int width = root.getWidth() > 0 ? root.getWidth() : 480, height = root.getHeight() > 0 ? root.getHeight() : 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }
}
