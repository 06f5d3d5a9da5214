package com.cydelin.android.store.product.ui;

import android.view.View;

/**
 * Bound to the 下架 button of ProductActionMenu.
 */
class OfflineProductListener implements View.OnClickListener {
    final ProductActionMenu menu;
    final ProductCreateActivity activity;

    OfflineProductListener(ProductActionMenu menu, ProductCreateActivity activity) {
        this.menu = menu;
        this.activity = activity;
    }

    public void onClick(View v) {
    }
}
