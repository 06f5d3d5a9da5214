/*
 * When the password field gains focus, posts a task on that field that opens the soft keyboard 300
 * ms later; losing focus does nothing.
 */
package com.cydelin.android.store.login.ui;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;
    PasswordFocusListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // 延迟弹出输入法
            activity.passwordEdit.postDelayed(new ShowKeyboardTask(this), 300);
        }
    }

}
