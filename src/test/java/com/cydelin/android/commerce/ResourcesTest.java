package com.cydelin.android.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cydelin.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The resources the code reads by number and by R name.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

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
        // An activity of the app's kind: the chat pickers in act_chat need a FragmentActivity.
        Context context = Robolectric.buildActivity(FragmentActivity.class).get();
        context.setTheme(StyleRes.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Field f : R.layout.class.getFields()) {
            String name = f.getName();
            View view;
            try {
                view = inflater.inflate(f.getInt(null), new FrameLayout(context), false);
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name, e);
            }
            assertNotNull(name, view);
        }
        View titleBar = inflater.inflate(LayoutRes.titlebar, null);
        assertTrue(titleBar.getId() != View.NO_ID);
        assertNotNull(titleBar.findViewById(ResourceIds.titlebar_title));
    }
}
