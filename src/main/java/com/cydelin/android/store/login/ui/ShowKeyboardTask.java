/*
 * Delayed task that opens the soft keyboard for the login screen, reaching the activity through
 * the focus listener that posted it.
 */
package com.cydelin.android.store.login.ui;

import com.cydelin.android.utils.ScreenUtils;

class ShowKeyboardTask implements Runnable {
    final PasswordFocusListener focusListener;
    ShowKeyboardTask(PasswordFocusListener focusListener) {
        this.focusListener = focusListener;
    }
    @Override
    public void run() {
        ScreenUtils.showSoftInput(focusListener.activity);
    }
}
