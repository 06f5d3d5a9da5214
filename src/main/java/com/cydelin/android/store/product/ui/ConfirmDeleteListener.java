/*
 * Handles the "是" button of the delete confirmation. It deletes the product being edited through
 * the same ShopHttpApi.deleteProduct call the list uses for batch deletes, and shows a progress
 * dialog until ProductActionCallback reports back.
 */
package com.cydelin.android.store.product.ui;

import android.view.View;

import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.http.ShopHttpApi;
import com.cydelin.android.widget.CommonDialog;

import java.util.ArrayList;

class ConfirmDeleteListener implements View.OnClickListener {
    final CommonDialog dialog;
    final DeleteProductListener parent;

    ConfirmDeleteListener(DeleteProductListener parent, CommonDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    /**
     * Closes the confirmation dialog and deletes the product; the form closes once it is gone.
     */
    public void onClick(View v) {
        this.dialog.dismiss();
        // deleteProduct takes a list of ids, so the single productId is wrapped in one; the shop
        // id comes from StoreApp.
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(this.parent.activity.productId);
        this.parent.activity.showProgressDialog("删除中...");
        ShopHttpApi.deleteProduct(ids, StoreApp.getApp().getWshopId(),
                new ProductActionCallback(this.parent.activity, "删除成功", true));
    }
}
