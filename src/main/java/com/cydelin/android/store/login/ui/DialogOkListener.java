/*
 * Click handler that closes the dialog it was built with; the login screen attaches it to the
 * cancel button of its re-login notice dialog.
 */
package com.cydelin.android.store.login.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class DialogOkListener implements View.OnClickListener {
    final CommonDialog dialog;
    final LoginActivity activity;

    DialogOkListener(LoginActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
