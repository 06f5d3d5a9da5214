package com.cydelin.android.store.product.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class ConfirmDeleteListener implements View.OnClickListener {
    final CommonDialog dialog;
    final DeleteProductListener parent;

    ConfirmDeleteListener(DeleteProductListener parent, CommonDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    /**
     * Closes the confirmation dialog; parent gives access to the menu and its activity.
     */
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
