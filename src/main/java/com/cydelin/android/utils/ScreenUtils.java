package com.cydelin.android.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Soft keyboard: its height, and showing it.
 */
public class ScreenUtils {

    /**
     * The height of the soft keyboard while it is open (and remembered in SyncSettings); while it
     * is closed, the last height remembered (400 px at first).
     */
    public static int getKeyboardHeight(Activity activity) {
        View root = activity.getWindow().getDecorView().getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight() - visible.bottom;
        // Less than a quarter of the window is a navigation bar, not a keyboard.
        if (height > root.getHeight() / 4) {
            SyncSettings.setDefaultSoftKeyboardHeight(height);
            return height;
        }
        return SyncSettings.getDefaultSoftKeyboardHeight();
    }

    /**
     * Shows the soft keyboard for the focused view of the activity.
     */
    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            new ShowKeyboardRunnable(view).run();
        }
    }
}
