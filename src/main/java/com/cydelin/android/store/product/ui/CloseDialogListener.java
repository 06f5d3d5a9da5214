/*
 * Handles a button of a dialog on the product create screen that only dismisses it; unlike
 * CancelDialogListener, it leaves the activity open.
 */
package com.cydelin.android.store.product.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class CloseDialogListener implements View.OnClickListener {
    final ProductCreateActivity activity;
    final CommonDialog dialog;

    CloseDialogListener(ProductCreateActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
