/*
 * Click listener that only dismisses the CommonDialog it was given; this class never reads the
 * stored activity.
 */
package com.cydelin.android.store.home.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class DialogButtonListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final CommonDialog dialog;

    DialogButtonListener(MainActivity activity, CommonDialog dialog) {
        mainActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
