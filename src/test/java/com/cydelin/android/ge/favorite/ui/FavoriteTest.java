/*
 * Robolectric tests of the favourites screen opened from a chat's "收藏" pick. They cover a
 * favourite product sent into the chat, message favourites paged, loaded further, deleted and
 * refreshed against the test server's "favorites" array, and the detail screen for a text
 * favourite and a voice favourite. Each test edits the live server state or the app's temp dir
 * first, then opens screens and waits with await for the asynchronous loads to reach a row count.
 * Helpers such as chatWithFriend, pick, rows and sendPicked are inherited from GeScreenTest.
 */
package com.cydelin.android.ge.favorite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cydelin.android.ge.GeScreenTest;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.message.ui.MsgActivity;
import com.cydelin.android.im.entity.MessageType;
import com.cydelin.android.store.R;
import com.cydelin.android.store.home.ui.MainActivity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** The favourites: products and messages paged from the server, delete, detail, send in a chat. */
public class FavoriteTest extends GeScreenTest {

    @Test
    public void favouriteProductIsSentInTheChat() {
        MsgActivity chat = chatWithFriend();
        CollectActivity screen = pick(chat, "收藏", CollectActivity.class).get();
        ListView products = screen.findViewById(R.id.collect_listview);
        // The product list loads in the background; the test server's state gives this owner one
        // favourite product row.
        await(() -> rows(products).size() == 1);
        tapRow(products, "西湖龙井 250g");
        // sendPicked hands the tapped favourite back to the chat and returns the message that chat
        // then shows as sent.
        Msg msg = sendPicked(chat, screen);
        assertEquals(MessageType.CHAT_PRODUCT, msg.getMessageType());
        // The product's id travels in the attachment string; passing that string as the assertion
        // message shows it if the check fails.
        assertTrue(msg.getAttachstr(), msg.getAttachstr().contains("a1000000000000000000000000000006"));
    }

    @Test
    public void favouriteMessagesArePaged_refreshed_andDeleted() {
        // This is the server's live array, so favourites added here are what the screen's requests
        // get back.
        JSONArray favorites = server.state().getJSONArray("favorites");
        // 24 message favourites (flag 3) plus the one already in the state make 25: a first page
        // of 20 and a second page of 5. Each collectTime is i ms later, so their order is fixed.
        for (int i = 1; i <= 24; i++) {
            favorites.add(new JSONObject().fluentPut("refrenceId", "fm" + i).fluentPut("userId", "u1001").fluentPut("flag", 3)
                    .fluentPut("friendId", "u1002").fluentPut("contextType", 1)
                    .fluentPut("context", "{\"content\":\"消息" + i + "\"}").fluentPut("collectTime", 1460000000000L + i));
        }
        CollectActivity screen = pick(chatWithFriend(), "收藏", CollectActivity.class).get();
        click(screen, R.id.radio_message);
        // The message list lives in the second fragment of the screen (index 1), not in the
        // activity's own layout.
        ListView messages = (ListView) screen.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.collect_listview);
        await(() -> rows(messages).size() == 20);
        // the "more" row loads the next page; the oldest, the seeded one, is on it
        messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages).performClick();
        // 25 = the first page of 20 plus the 5 left on the second.
        await(() -> rows(messages).size() == 25);
        pressRow(messages, "明前龙井到货了");
        // A long press opens a dialog whose first item deletes the favourite.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> rows(messages).size() == 24);
        // The delete reached the server: f1002 is gone from the array while f1001 stays.
        assertFalse(favorites.toJSONString().contains("f1002"));
        assertTrue(favorites.toJSONString().contains("f1001"));

        // A pull reloads from the first page, so the list drops back to 20 rows instead of keeping
        // all 24 left.
        pull(messages);
        await(() -> rows(messages).size() == 20);
    }

    @Test
    public void detailShowsTheTextAndPlaysTheCachedVoice() throws Exception {
        // A text favourite is contextType 1 whose context is JSON with a "content" field; it is
        // built locally and never sent to the server.
        CollectMessage text = new CollectMessage();
        text.setContextType(1);
        text.setContext("{\"content\":\"明前龙井到货了\"}");
        text.setUserName("李老板");
        MainActivity main = loginAsOwner();
        app.openCollectMessageDetail(main, text);
        assertEquals("明前龙井到货了", text(follow(CollectMessageDetailActivity.class), R.id.collect_layout_text_content));

        // the voice was downloaded before: its file in the cache, not where it was recorded
        File cached = new File(app.getTempDir(), new Md5FileNameGenerator().generate(app.resolveUrl("/files/v1.amr")) + ".amr");
        // The file begins with the AMR header so it exists as a plausible voice file.
        // ShadowMediaPlayer gets media info for exactly this path: 3000 ms long, no preparation
        // delay.
        Files.write(cached.toPath(), new byte[] {'#', '!', 'A', 'M', 'R', '\n'});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        CollectMessage voice = new CollectMessage();
        voice.setContextType(3);
        // contextType 3 is a voice. Its filePath names a file that does not exist, so playback can
        // only use the cached download of url; audioLen "3" matches the 3000 ms registered above.
        voice.setContext("{\"filePath\":\"/sdcard/gone.amr\",\"url\":\"/files/v1.amr\",\"audioLen\":\"3\"}");
        app.openCollectMessageDetail(main, voice);
        CollectMessageDetailActivity detail = follow(CollectMessageDetailActivity.class);
        // The first tap starts playback and sets the screen's playing flag; the second tap at 93
        // stops it.
        click(detail, R.id.voice_display_voice_play);
        assertTrue(detail.playing);
        assertTrue(detail.mediaPlayer.isPlaying());
        click(detail, R.id.voice_display_voice_play);
        assertFalse(detail.playing);
    }
}
