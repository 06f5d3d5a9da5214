/*
 * Handles a button of a dialog on the product create screen. It dismisses the dialog and then
 * finishes the activity, so choosing it also leaves the screen.
 */
package com.cydelin.android.store.product.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class CancelDialogListener implements View.OnClickListener {
    final ProductCreateActivity activity;
    final CommonDialog dialog;

    CancelDialogListener(ProductCreateActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
