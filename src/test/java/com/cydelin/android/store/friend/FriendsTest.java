/*
 * Drives the store app's friend features end to end in a Robolectric test, from login through the
 * real screens, against the in-process server that `StoreAppTest` provides. Each test clicks and
 * types through activities, then checks three things: the screens, the local database through
 * `MessageDao` or `PhoneContactDao`, and the server's state or pending queue. Background work
 * finishes at its own pace, so checks wait with `await` on a condition and then run `idle` to
 * flush the main looper before asserting. `settle` runs after every test and blocks until no
 * `SyncThread` is left, so no database thread outlives the test's database.
 */
package com.cydelin.android.store.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.PhoneContactDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.friend.ui.FriendInfoActivity;
import com.cydelin.android.ge.friend.ui.ModifyRemarkActivity;
import com.cydelin.android.ge.friend.ui.SetFriendInfoActivity;
import com.cydelin.android.ge.message.ui.SystemMsgActivity;
import com.cydelin.android.im.MessageListener;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.StoreAppTest;
import com.cydelin.android.store.friend.ui.AddFriendsActivity;
import com.cydelin.android.store.friend.ui.ScanQCodeActivity;
import com.cydelin.android.store.friend.ui.SearchFriendActivity;
import com.cydelin.android.store.home.ui.MainActivity;
import com.cydelin.android.util.HexCodec;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The friend jobs from the app's start, through the screens, against the server replacement. */
public class FriendsTest extends StoreAppTest {

    @Test
    public void friendsSegmentListsFriendsAndFansAndSearches() {
        MainActivity main = loginAsOwner();
        // Three rows are expected even though the server holds a fourth relation, because the
        // blacklisted contact is not listed.
        ListView list = openFriends(main, 3);
        // sorted by first letter, a header on each section's first row; the blacklisted 钱某 is left out
        assertEquals("李老板 L, 张小花 Z, 赵买家 ", rows(list));
        // Row 0 is a mutual friend (`friendFlag` 1) and row 2 is only a fan (`fans` 1), so friends
        // and fans share one list.
        assertEquals(1, ((MContact) list.getAdapter().getItem(0)).getFriendFlag());
        assertEquals(1, ((MContact) list.getAdapter().getItem(2)).getFans());
        // the letter side bar jumps to the first row of its section
        View sideBar = main.findViewById(R.id.frag_friend_sidrbar);
        // The side bar stacks 29 equal slots: ↑, ☆, A to Z and #. Z sits at index 27, so y =
        // height × 27.5 / 29 touches the middle of its slot. Selection then moves to row 1, the
        // first row of the Z section.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() * 27.5f / 29, 0)); // "Z" of ↑☆A-Z#
        assertEquals(1, list.getSelectedItemPosition());

        // The search box lives in the fans child fragment under the tag `fansChild`, and clicking
        // it opens a separate search screen rather than filtering in place.
        friendsTab(main).getChildFragmentManager().findFragmentByTag("fansChild").getView().findViewById(R.id.filter_edit).performClick();
        SearchFriendActivity search = follow(SearchFriendActivity.class);
        type(search, R.id.act_search_edit, "赵");
        ListView results = search.findViewById(R.id.act_search_list);
        assertEquals("赵买家 Z", rows(results));
        results.performItemClick(null, 0, 0);
        assertEquals("赵买家", follow(FriendInfoActivity.class).<TextView>findViewById(R.id.act_remark_username).getText().toString());
    }

    @Test
    public void addFriendByPhoneSendsTheRequestAndTheAcceptanceComesBack() {
        MainActivity main = loginAsOwner();
        check(main, R.id.act_main_tab_message);
        AddFriendsActivity add = openAddFriends(main);
        type(add, R.id.edit_phonenum, "13800138003");
        click(add, R.id.button_submit);
        FriendInfoActivity info = follow(FriendInfoActivity.class);
        assertEquals("张小花", this.<TextView>view(info, R.id.act_remark_username).getText().toString());
        // Before the request is accepted the profile hides the send-message button, because the
        // found user is not yet a friend.
        assertEquals(View.GONE, info.findViewById(R.id.send_msg_btn).getVisibility());
        click(info, R.id.add_friend_btn);
        await(() -> "好友请求已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The request is queued on the server for the recipient's user code `80001003`, and the
        // sender is recorded as `admin`.
        JSONObject request = server.pending("80001003").get(0);
        assertEquals("admin", request.getString("from"));
        // The message body sits hex-encoded under the attribute named by the `content` string
        // resource. Decoded, it is JSON with type 15 and the sender's id `u1001`.
        String content = HexCodec.hexDecode(request.getJSONObject("attrs").getString(app.getString(R.string.content)));
        assertTrue(content, content.startsWith("{\"t\":15,") && content.contains("\"id\":\"u1001\""));

        // 张小花 accepts: the server tells the owner (type 16), whose app makes her a friend and writes it
        // into the chat, telling each message listener once
        int[] told = new int[1];
        // `told` is an array so that the listener and the lambdas below can share one mutable
        // count.
        app.imManager.addListener(new Counter(told));
        server.push("admin", "80001001", 16, new JSONObject().fluentPut("id", "u1003").fluentPut("n", "张小花").fluentPut("type", 1));
        MessageDao dao = new MessageDao(app);
        // The check waits for both the stored chat message and the listener call, then idles so
        // that any late duplicate notification would land before `told[0]` is checked for exactly
        // 1.
        await(() -> dao.countMessages("80001003") == 1 && told[0] > 0);
        idle();
        assertEquals(1, dao.findContactById("u1003").getFriendFlag());
        assertTrue(dao.loadMessagePage("80001003", 0).get(0).getContent().startsWith("我通过了你的好友请求"));
        assertEquals(1, told[0]);
    }

    @Test
    public void addFriendFromPhoneContacts() {
        // The first number is stored with a country code, spaces and dashes, yet the test below
        // finds it as `13800138003`, so the uploaded phone book is matched on the bare number.
        phoneBook("张小花", "+86 138-0013-8003", "李老板", "13800138002", "老同学", "13900000000");
        MainActivity main = loginAsOwner();
        // the first run uploads the phone book; the server answers which numbers are users
        PhoneContactDao phones = new PhoneContactDao(app);
        // The wait needs both that the contact exists and that the server's answer has filled in
        // its user id `u1003`.
        await(() -> phones.findContact("13800138003") != null && "u1003".equals(phones.findContact("13800138003").getUid()));
        check(main, R.id.act_main_tab_message);
        AddFriendsActivity add = openAddFriends(main);
        ListView list = add.findViewById(R.id.frag_message_listview);
        await(() -> list.getAdapter().getCount() == 3);
        // Each row's action follows its state: no app user gives 发送邀请, an existing friend gives
        // 已添加, and a user who is not yet a friend gives 加为好友.
        assertEquals("发送邀请 已添加 加为好友", states(list));
        row(list, 2).findViewById(R.id.tv_state).performClick();
        await(() -> "好友请求已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Adding from the contact list queues exactly one request for the user, the same as adding
        // by phone number.
        assertEquals(1, server.pending("80001003").size());
        // 发送邀请: a text message to the number; 已添加 does nothing
        row(list, 0).findViewById(R.id.tv_state).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        // The invitation opens the system SMS screen addressed to the non-user's number.
        assertEquals("smsto:13900000000", sms.getDataString());
        row(list, 1).findViewById(R.id.tv_state).performClick();
        // Tapping an already-added row starts no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void scanQrCodeFromTheAlbum() throws Exception {
        MainActivity main = loginAsOwner();
        check(main, R.id.act_main_tab_message);
        ScanQCodeActivity scan = openScanner(main);
        // A scanned link whose last path part is the user code `80001002` opens that user's
        // profile and finishes the scanner.
        pickQrImage(scan, "http://app.example/common/wg/80001002");
        FriendInfoActivity info = follow(FriendInfoActivity.class);
        assertEquals("李老板", this.<TextView>view(info, R.id.act_remark_username).getText().toString());
        assertTrue(scan.isFinishing());

        // other text shows in a dialog; a user the server does not know keeps the scanner open
        scan = openScanner(main);
        pickQrImage(scan, "店庆八折");
        // Text that is not a user link is shown as-is in the latest dialog's message view.
        assertEquals("店庆八折", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        pickQrImage(scan, "http://app.example/common/wg/80009999");
        // The unknown-user case needs a server round trip, so the test waits for a toast before
        // checking its text.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
    }

    @Test
    public void profileShowsDetailsCallsAndMessagesAndTheRemarkIsEdited() throws Exception {
        MainActivity main = loginAsOwner();
        ListView list = openFriends(main, 3);
        list.performItemClick(null, 0, 0);
        FriendInfoActivity info = follow(FriendInfoActivity.class);
        assertEquals("李老板", this.<TextView>view(info, R.id.act_remark_username).getText().toString());
        assertEquals("13800138002", this.<TextView>view(info, R.id.act_friendinfo_phone).getText().toString());
        assertEquals("好茶等有缘人", this.<TextView>view(info, R.id.act_friendinfo_signature).getText().toString());
        click(info, R.id.my_phone_layout);
        // Tapping the phone row opens a popup, and its bottom button places the call.
        popupButton(R.id.btn_bottom).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800138002", call.getDataString());
        click(info, R.id.send_msg_btn);
        Intent chat = shadowOf(app).getNextStartedActivity();
        // The chat is opened with the friend's user code as `sessionId`, not the contact id
        // `u1002`.
        assertEquals("80001002", chat.getStringExtra("sessionId"));

        click(info, R.id.titlebar_right);
        SetFriendInfoActivity settings = follow(SetFriendInfoActivity.class);
        click(settings, R.id.layout_modify_remark);
        ModifyRemarkActivity remark = follow(ModifyRemarkActivity.class);
        // Eleven characters are typed: nine CJK, `a`, then `十`. Only the first ten remain, so the
        // remark is capped at ten characters whatever the script.
        type(remark, R.id.edit_remark_name, "一二三四五六七八九a十");
        assertEquals("一二三四五六七八九a", this.<TextView>view(remark, R.id.edit_remark_name).getText().toString());
        type(remark, R.id.edit_remark_name, "茶行老李");
        // Adding a remark image goes through the label, then the popup's bottom button, then the
        // album.
        click(remark, R.id.add_remark_img_label);
        popupButton(R.id.btn_bottom).performClick();
        pickImage(remark, qrImage("名片"));
        assertEquals(View.VISIBLE, remark.findViewById(R.id.add_remark_img).getVisibility());
        click(remark, R.id.titlebar_right);
        // Saving with the title bar button writes the remark to the contact row at once, before
        // the profile reopens.
        assertEquals("茶行老李", new MessageDao(app).findContactById("u1002").getRemarks());
        info = follow(FriendInfoActivity.class);
        assertEquals("茶行老李", this.<TextView>view(info, R.id.act_remark_username).getText().toString());
        // The profile shows the remark as its title and keeps the original user name in the
        // secondary field.
        assertTrue(this.<TextView>view(info, R.id.act_username).getText().toString().contains("李老板"));
    }

    @Test
    public void settingsStarBlacklistAndDeleteAreSaved() {
        MainActivity main = loginAsOwner();
        ListView list = openFriends(main, 3);
        list.performItemClick(null, 0, 0);
        click(follow(FriendInfoActivity.class), R.id.titlebar_right);
        SetFriendInfoActivity settings = follow(SetFriendInfoActivity.class);
        MessageDao dao = new MessageDao(app);

        check(settings, R.id.layout_star_mark_checkbox);
        // Starring is stored locally with no wait, unlike the blacklist below, which goes through
        // the server.
        assertEquals(1, dao.findContactById("u1002").getStarFlag());

        check(settings, R.id.add_blacklist_checkBox);
        // Blacklisting asks for confirmation first. The popup's bottom button confirms, and then
        // `receiveFlag` becomes 1 locally and the server lists `u1002` under the owner.
        popupButton(R.id.btn_bottom).performClick();
        await(() -> dao.findContactById("u1002").getReceiveFlag() == 1);
        assertTrue(relation("blacklist").contains("u1002"));
        // Unchecking takes the contact off the blacklist with no confirmation popup.
        check(settings, R.id.add_blacklist_checkBox);
        await(() -> dao.findContactById("u1002").getReceiveFlag() == 0);
        assertFalse(relation("blacklist").contains("u1002"));

        click(settings, R.id.btn_delete_friend);
        // Deleting asks through a dialog. After OK the contact row is gone, the server drops the
        // friendship, and the app returns to `MainActivity`.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await(() -> dao.findContactById("u1002") == null);
        assertFalse(relation("friends").contains("u1002"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void friendRequestArrivesAsSystemMessageAndIsAccepted() {
        MainActivity main = loginAsOwner();
        // 张小花 asked the server to add the owner (what /common/friends/execute queues)
        server.push("admin", "80001001", 15, new JSONObject().fluentPut("id", "u1003").fluentPut("n", "张小花").fluentPut("type", 0));
        MessageDao dao = new MessageDao(app);
        await(() -> dao.findFriendsRequestMessage("admin") != null);
        check(main, R.id.act_main_tab_message);
        ListView messages = main.findViewById(R.id.frag_message_listview);
        messages.performItemClick(null, 0, 0);
        SystemMsgActivity system = follow(SystemMsgActivity.class);
        ListView rows = system.findViewById(R.id.listview);
        // Rows are ordered oldest first, so the request just pushed is the last row.
        int last = rows.getAdapter().getCount() - 1; // the newest
        TextView accept = row(rows, last).findViewById(R.id.tv_state);
        assertEquals("同意", accept.getText().toString());
        accept.performClick();
        await(() -> "添加好友成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(relation("friends").contains("u1003"));
        assertEquals(1, dao.findContactById("u1003").getFriendFlag());
        // The row is rebuilt through the adapter, so its text reflects the saved state and not
        // only the clicked view.
        assertEquals("已添加", ((TextView) row(rows, last).findViewById(R.id.tv_state)).getText().toString());
        // the requester hears of it
        assertEquals(1, server.pending("80001003").size());
    }

    // ---- rules and error paths

    @Test
    public void listKeepsStarredFirstOthersLastAndDropsFormerFans() {
        MainActivity main = loginAsOwner();
        MessageDao dao = new MessageDao(app);
        // Waits for the first sync to finish, so that the local star edit below is not overwritten
        // by a sync still in flight.
        await(() -> dao.loadFriendsAndFans().size() == 3 && !syncing()); // the first run's sync
        // since then: 张小花 starred on this phone, 赵买家 no longer a fan, a new fan whose name starts with a digit
        MContact zhang = dao.findContactById("u1003");
        zhang.setStarFlag(1);
        dao.saveContact(zhang);
        // The server state is edited under the server's monitor, the same lock `relation` takes to
        // read it.
        synchronized (server) {
            server.state().getJSONArray("users").add(new JSONObject().fluentPut("refrenceId", "u1099").fluentPut("userCode", "80001099")
                    .fluentPut("userName", "8号客人").fluentPut("userAccount", "13800138099"));
            // Fan slot 1 of `s1001` is overwritten with the new user, so the previous fan drops
            // out and `u1099` comes in.
            server.state().getJSONObject("fans").getJSONArray("s1001").set(1, "u1099");
        }
        ListView list = openFriends(main, 3);
        await(() -> rows(list).contains("8号客人") && !syncing());
        // Starred contacts come first under the 星标朋友 header, letter sections follow, and a name
        // starting with a digit goes last under #. The former fan no longer appears.
        assertEquals("张小花 星标朋友, 李老板 L, 8号客人 #", rows(list));
    }

    @Test
    public void addByPhoneRefusesEmptyAndUnknownNumbers() {
        MainActivity main = loginAsOwner();
        check(main, R.id.act_main_tab_message);
        AddFriendsActivity add = openAddFriends(main);
        click(add, R.id.button_submit);
        // An empty number is refused locally with a toast, before any server request is made.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_phonenum, "13900000000");
        click(add, R.id.button_submit);
        // The server's answer replaces the earlier toast, so the test waits for the text to change
        // rather than for any toast.
        await(() -> !"请输入手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        // An unknown number opens no profile screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cancellingTheBlacklistKeepsTheFriend() {
        MainActivity main = loginAsOwner();
        openFriends(main, 3).performItemClick(null, 0, 0);
        click(follow(FriendInfoActivity.class), R.id.titlebar_right);
        SetFriendInfoActivity settings = follow(SetFriendInfoActivity.class);
        check(settings, R.id.add_blacklist_checkBox);
        popupButton(R.id.btn_cancel).performClick();
        // Cancelling the popup un-ticks the checkbox and leaves both the local `receiveFlag` and
        // the server blacklist unchanged.
        assertFalse(this.<CompoundButton>view(settings, R.id.add_blacklist_checkBox).isChecked());
        assertEquals(0, new MessageDao(app).findContactById("u1002").getReceiveFlag());
        assertFalse(relation("blacklist").contains("u1002"));
    }

    @After
    public void settle() {
        await(() -> !syncing()); // the first run's database threads end before the database closes
    }

    // ---- the user's hand

    private ListView openFriends(MainActivity main, int rows) {
        // The friends list is the `segment_friend` segment inside the message tab, so the tab must
        // be selected first.
        check(main, R.id.act_main_tab_message);
        check(main, R.id.segment_friend);
        ListView list = main.findViewById(R.id.frag_friend_listview);
        // Waits for the expected row count and for syncing to stop, then idles so that the
        // adapter's pending redraws are applied before rows are read.
        await(() -> list.getAdapter().getCount() == rows && !syncing());
        idle();
        return list;
    }

    private static Fragment friendsTab(MainActivity main) {
        // The message tab's fragment is looked up by its tag `message`, and its title bar holds
        // the add-friends button.
        return main.getSupportFragmentManager().findFragmentByTag("message");
    }

    private AddFriendsActivity openAddFriends(MainActivity main) {
        friendsTab(main).getView().findViewById(R.id.titlebar_right).performClick();
        return follow(AddFriendsActivity.class);
    }

    private ScanQCodeActivity openScanner(MainActivity main) {
        // the phone is on silent: the scanner does not load its beep
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The add-friends screen's title bar button opens the scanner.
        click(openAddFriends(main), R.id.titlebar_right);
        return follow(ScanQCodeActivity.class);
    }

    /** From the scanner's menu: 从相册选择二维码, and the album hands back an image of the text as a QR code. */
    private void pickQrImage(ScanQCodeActivity scan, String text) throws Exception {
        click(scan, R.id.titlebar_right);
        // The menu's top button chooses an image from the album.
        popupButton(R.id.btn_top).performClick();
        pickImage(scan, qrImage(text));
    }

    /** The album (ACTION_PICK) hands back the image. */
    private void pickImage(Activity screen, File image) {
        // The screen must have started an `ACTION_PICK` intent for a result.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The same intent is also taken off the app's started-activity queue, so later
        // `getNextStartedActivity` checks do not see it.
        assertEquals(pick, shadowOf(app).getNextStartedActivity());
        // The picked file comes back as a file URI with `RESULT_OK`, and `idle` lets the screen
        // decode it before the caller checks.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        idle();
    }

    private File qrImage(String text) throws Exception {
        // The text's UTF-8 bytes are passed through an ISO-8859-1 string. ZXing's default encoding
        // then writes those same bytes, so Chinese text reaches the decoder intact.
        BitMatrix matrix = new QRCodeWriter().encode(new String(text.getBytes("UTF-8"), "ISO-8859-1"), BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // A set module becomes black (0) and an unset one white (0xFFFFFF), drawing a
                // 200×200 image.
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // The temp file goes into the app's cache directory, which the screen can read through the
        // file URI.
        File file = File.createTempFile("qrcode", ".png", app.getCacheDir());
        ImageIO.write(image, "png", file);
        return file;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(Activity screen, int id) {
        // The cast is unchecked, so asking for the wrong view type fails at the caller's use, not
        // here.
        return (T) screen.findViewById(id);
    }

    private static View popupButton(int id) {
        // Popups are found through the app's shadow as the latest popup window shown. The
        // assertion catches a missing button id early, rather than as a null pointer later.
        View button = shadowOf((Application) StoreApp.getApp()).getLatestPopupWindow().getContentView().findViewById(id);
        assertNotNull(button);
        return button;
    }

    private static View row(ListView list, int position) {
        // Each row is built fresh by the adapter with no recycled view, reflecting the adapter's
        // current data.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rows(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            TextView catalog = row.findViewById(R.id.frag_friend_listitem_catalog);
            // Each entry is the name, a space, and the section header only when it is visible. For
            // example, a row without a header yields `赵买家 ` with a trailing space.
            s.append(i > 0 ? ", " : "").append(((TextView) row.findViewById(R.id.frag_friend_listitem_name)).getText())
                    .append(' ').append(catalog.getVisibility() == View.VISIBLE ? catalog.getText() : "");
        }
        return s.toString();
    }

    private static String states(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The state texts are joined with single spaces, in row order.
            s.append(i > 0 ? " " : "").append(((TextView) row(list, i).findViewById(R.id.tv_state)).getText());
        }
        return s.toString();
    }

    private JSONArray relation(String name) {
        synchronized (server) {
            // The owner `u1001`'s array under the named relation is read while holding the
            // server's lock, which also guards the server's own updates.
            return (JSONArray) server.state().getJSONObject(name).getJSONArray("u1001").clone();
        }
    }

    /** Counts the messages a listener is told of. */
    static final class Counter implements MessageListener {
        /**
         * The array is shared with the test, which reads element 0 as the count.
         */
        final int[] told;

        Counter(int[] told) {
            this.told = told;
        }

        @Override
        public void onMessageAdded(Msg msg) {
            // Only additions are counted, so an updated message does not raise the count.
            told[0]++;
        }

        @Override
        public void onMessageUpdated(Msg msg) {
        }
    }

    /** The app's database threads still running (they would outlive the test's database). */
    private static boolean syncing() {
        // Every live thread is scanned, and any thread whose class's simple name ends in
        // `SyncThread` counts as the app still syncing.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getSimpleName().endsWith("SyncThread")) {
                return true;
            }
        }
        return false;
    }
}
