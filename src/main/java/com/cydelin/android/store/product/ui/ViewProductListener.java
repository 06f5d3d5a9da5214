/*
 * Handles the "查看" entry of ProductActionMenu: it closes the sheet and opens the detail page of
 * the edited product, by its productId and the current shop id from StoreApp.
 */
package com.cydelin.android.store.product.ui;

import android.view.View;

import com.cydelin.android.store.StoreApp;

class ViewProductListener implements View.OnClickListener {
    final ProductActionMenu menu;
    final ProductCreateActivity activity;

    ViewProductListener(ProductActionMenu menu, ProductCreateActivity activity) {
        this.menu = menu;
        this.activity = activity;
    }

    public void onClick(View v) {
        this.menu.dismiss();
        StoreApp.getApp().openWShopProductDetail(this.activity, this.activity.productId, StoreApp.getApp().getWshopId());
    }
}
