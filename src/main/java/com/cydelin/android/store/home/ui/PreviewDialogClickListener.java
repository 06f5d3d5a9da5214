/*
 * Click handler for the preview dialog's OK button. It only dismisses the dialog and leaves the
 * create form as it is.
 */
package com.cydelin.android.store.home.ui;

import android.view.View;

import com.cydelin.android.store.home.newspreview.ShopNewsPreviewDialog;

class PreviewDialogClickListener implements View.OnClickListener {
    final ShopNewsCreateActivity activity;
    final ShopNewsPreviewDialog dialog;

    PreviewDialogClickListener(ShopNewsCreateActivity activity, ShopNewsPreviewDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }

}
