package com.cydelin.android.ge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.message.ui.MsgActivity;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreAppTest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** What the screen tests of the ge packages do on the screens. */
public abstract class GeScreenTest extends StoreAppTest {

    /** The owner's chat with his friend 李老板 (80001002), its extra picker open. */
    protected MsgActivity chatWithFriend() {
        app.openMessageSession(loginAsOwner(), "80001002", 0);
        MsgActivity chat = follow(MsgActivity.class);
        click(chat, R.id.act_chat_typeSelect_btn);
        return chat;
    }

    /** Taps a tile of the chat's extra picker ("地址", "收藏") and starts the screen it opens. */
    protected <T extends Activity> ActivityController<T> pick(MsgActivity chat, String tile, Class<T> screen) {
        View view = chat.getWindow().getDecorView().findViewWithTag(tile);
        assertNotNull(tile, view);
        view.performClick();
        return start(screen);
    }

    /** Confirms the pick: the picker's result goes back to the chat, which sends it to the friend. */
    protected Msg sendPicked(MsgActivity chat, Activity picker) {
        confirm();
        returnResult(picker, chat);
        await(() -> !server.pending("80001002").isEmpty());
        List<Msg> sent = new MessageDao(app).loadMessagePage("80001002", 0);
        return sent.get(sent.size() - 1);
    }

    /** Starts the next screen the app opens, as follow() does, and keeps its lifecycle at hand. */
    protected <T extends Activity> ActivityController<T> start(Class<T> screen) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** The screen shows again after one it opened has closed. */
    protected static void comeBack(ActivityController<?> screen) {
        screen.pause().stop().restart().resume();
    }

    /** The position of the first row showing the text (header and footer rows count). */
    protected static int row(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (String.join("|", texts(adapter.getView(i, null, list))).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + rows(list));
    }

    /** The texts of each row of the list's own adapter (no header or footer). */
    protected static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            out.add(String.join("|", texts(adapter.getView(i, null, list))));
        }
        return out;
    }

    protected static void tapRow(ListView list, String text) {
        int position = row(list, text);
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        idle();
    }

    protected static void pressRow(ListView list, String text) {
        int position = row(list, text);
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        idle();
    }

    /** Pulls the list down past its header and lets go. */
    protected static void pull(ListView list) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        for (int y = 100; y <= 3000; y += 100) {
            list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 3000, 0));
        idle();
    }

    /** The server's record of the owner (u1001). */
    protected JSONObject owner() {
        return server.state().getJSONArray("users").getJSONObject(0);
    }

    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
