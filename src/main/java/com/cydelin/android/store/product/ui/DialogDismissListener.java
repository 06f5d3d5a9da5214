/*
 * Dismisses a dialog on the product create screen and does nothing else, so the user stays on the
 * form.
 */
package com.cydelin.android.store.product.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class DialogDismissListener implements View.OnClickListener {
    final ProductCreateActivity activity;
    final CommonDialog dialog;

    DialogDismissListener(ProductCreateActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
