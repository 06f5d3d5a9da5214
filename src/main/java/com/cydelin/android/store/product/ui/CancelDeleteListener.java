/*
 * Handles the "否" button of the delete confirmation built by DeleteProductListener; it only
 * dismisses the dialog and leaves the product and the form as they are.
 */
package com.cydelin.android.store.product.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class CancelDeleteListener implements View.OnClickListener {
    final CommonDialog dialog;
    final DeleteProductListener parent;

    CancelDeleteListener(DeleteProductListener parent, CommonDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
