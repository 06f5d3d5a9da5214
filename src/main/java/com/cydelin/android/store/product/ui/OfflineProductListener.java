/*
 * Handles the "下架" entry of ProductActionMenu. It closes the menu and takes the edited product off
 * the shelf with a one-item changeState request, showing progress until ProductActionCallback
 * answers.
 */
package com.cydelin.android.store.product.ui;

import android.view.View;

import com.cydelin.android.store.http.ShopHttpApi;

import java.util.ArrayList;

class OfflineProductListener implements View.OnClickListener {
    final ProductActionMenu menu;
    final ProductCreateActivity activity;

    OfflineProductListener(ProductActionMenu menu, ProductCreateActivity activity) {
        this.menu = menu;
        this.activity = activity;
    }

    public void onClick(View v) {
        this.menu.dismiss();
        // changeState takes a list of ids, as in the batch path, so the single productId is
        // wrapped in one.
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(this.activity.productId);
        this.activity.showProgressDialog("下架中...");
        // 1 is the off-shelf state.
        ShopHttpApi.changeState(ids, 1, new ProductActionCallback(this.activity, "下架成功", false));
    }
}
