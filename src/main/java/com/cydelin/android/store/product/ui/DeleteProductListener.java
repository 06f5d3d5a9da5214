/*
 * Handles the "删除" entry of ProductActionMenu. It closes the menu and asks for confirmation in a
 * yes/no dialog. Both dialog buttons get this listener so they can reach the activity and its
 * productId.
 */
package com.cydelin.android.store.product.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class DeleteProductListener implements View.OnClickListener {
    final ProductActionMenu menu;
    final ProductCreateActivity activity;

    DeleteProductListener(ProductActionMenu menu, ProductCreateActivity activity) {
        this.menu = menu;
        this.activity = activity;
    }

    public void onClick(View v) {
        this.menu.dismiss();
        //show delete confrim dialog
        CommonDialog dialog = new CommonDialog(this.menu.activity);
        dialog.setMessage("是否删除产品");
        dialog.setCancelButton("否", new CancelDeleteListener(this, dialog));
        // Only the "是" button leads to the delete request; "否" just closes the dialog.
        dialog.setOkButton("是", new ConfirmDeleteListener(this, dialog));
    }
}
