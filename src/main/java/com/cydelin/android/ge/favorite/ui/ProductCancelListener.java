/*
 * Cancel button of the send-to-chat dialog for a favorited product; it only dismisses the dialog.
 */
package com.cydelin.android.ge.favorite.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class ProductCancelListener implements View.OnClickListener {
    final CollectProductFragment fragment;
    final CommonDialog dialog;

    ProductCancelListener(CollectProductFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
