package com.cydelin.android.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cydelin.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The resources the code reads by number and by R name. StoreApp does not compile yet, so the app
 * runs as a plain Application here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {

    /**
     * Layouts holding a custom view whose class is not built yet (SideBar, HorizontalListView,
     * CustomListView, TextProgressListView, SimpleProgressListView, CollectAudioView, ViewfinderView,
     * ObservableScrollView, the chat item views). Remove a name once its view builds.
     */
    private static final Set<String> PENDING = new HashSet<String>(Arrays.asList(
            "act_addfriend", "act_group_contactlist", "act_address", "act_collect_msg",
            "act_collect_product", "act_collect_msg_item", "act_qrcode_scan", "act_wshop_product_detail",
            "act_chat_list_item", "act_chat", "frag_home", "act_shopnews", "frag_order_list",
            "frag_productlist", "frag_order", "frag_product", "act_order_detail", "act_product_create",
            "act_wshop_cayegory_child", "popup_express", "frag_friend"));

    /** The numbers the code holds name the resources of the same name that aapt builds. */
    @Test
    public void numericIdsMatchR() throws Exception {
        Class<?>[][] pairs = {
                {ResourceIds.class, R.id.class}, {LayoutRes.class, R.layout.class},
                {StringRes.class, R.string.class}, {DrawableResources.class, R.drawable.class},
                {ColorIds.class, R.color.class}, {StyleRes.class, R.style.class},
                {AnimIds.class, R.anim.class}, {RawRes.class, R.raw.class}};
        for (Class<?>[] pair : pairs) {
            for (Field f : pair[0].getDeclaredFields()) {
                if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                assertEquals(pair[0].getSimpleName() + "." + f.getName(),
                        pair[1].getField(f.getName()).getInt(null), f.getInt(null));
            }
        }
    }

    /** Every layout inflates in the app's theme; BaseActivity lays its content below the title bar's id. */
    @Test
    public void everyLayoutInflates() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), StyleRes.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Field f : R.layout.class.getFields()) {
            String name = f.getName();
            View view;
            try {
                view = inflater.inflate(f.getInt(null), new FrameLayout(context), false);
            } catch (RuntimeException e) {
                if (PENDING.contains(name) && missingClass(e)) continue;
                throw new AssertionError("layout " + name, e);
            }
            if (PENDING.contains(name)) fail("layout " + name + " inflates now: take it out of PENDING");
            assertNotNull(name, view);
        }
        View titleBar = inflater.inflate(LayoutRes.titlebar, null);
        assertTrue(titleBar.getId() != View.NO_ID);
        assertNotNull(titleBar.findViewById(ResourceIds.titlebar_title));
    }

    private static boolean missingClass(Throwable e) {
        for (; e != null; e = e.getCause()) {
            if (e instanceof ClassNotFoundException || e instanceof NoClassDefFoundError) return true;
        }
        return false;
    }
}
