/*
 * A Runnable that shows the soft keyboard for one view when run, fetching the InputMethodManager
 * from the GeApplication instance. It can be posted so the request runs later, outside the
 * caller's path.
 */
package com.cydelin.android.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cydelin.android.base.GeApplication;

final class ShowKeyboardRunnable implements Runnable {
    final View view;

    ShowKeyboardRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager keyboard = (InputMethodManager) GeApplication
                .getInstance().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(view, 0);
    }
}
