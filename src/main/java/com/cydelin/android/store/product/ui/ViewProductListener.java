package com.cydelin.android.store.product.ui;

import android.view.View;

/**
 * Bound to the 查看 button of ProductActionMenu.
 */
class ViewProductListener implements View.OnClickListener {
    final ProductActionMenu menu;
    final ProductCreateActivity activity;

    ViewProductListener(ProductActionMenu menu, ProductCreateActivity activity) {
        this.menu = menu;
        this.activity = activity;
    }

    public void onClick(View v) {
    }
}
