/*
 * Cancel button of the send-to-chat dialog for a favorited message; it only dismisses the dialog,
 * leaving the fragment unchanged.
 */
package com.cydelin.android.ge.favorite.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class MessageCancelListener implements View.OnClickListener {
    final CollectMessageFragment fragment;
    final CommonDialog dialog;

    MessageCancelListener(CollectMessageFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
