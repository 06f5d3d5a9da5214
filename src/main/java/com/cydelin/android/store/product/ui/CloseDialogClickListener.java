/*
 * Handles the close button of the notice that ProductManageFragment.createProduct shows when
 * product creation is blocked; a click only dismisses the dialog.
 */
package com.cydelin.android.store.product.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class CloseDialogClickListener implements View.OnClickListener {
    final ProductManageFragment fragment;
    final CommonDialog dialog;

    CloseDialogClickListener(ProductManageFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
