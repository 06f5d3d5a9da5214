/*
 * Runs after ProductListCallback's delay. It shows either the empty text or the list, refreshes
 * the parent's tab counts and hands the products to the adapter.
 */
package com.cydelin.android.store.product.ui;

import android.view.View;

class ListRefreshRunnable implements Runnable {
    final ProductListCallback callback;

    ListRefreshRunnable(ProductListCallback callback) {
        this.callback = callback;
    }

    public void run() {
        if ((this.callback.fragment.products == null) || (this.callback.fragment.products.size() == 0)) {
            this.callback.fragment.emptyView.setVisibility(View.VISIBLE);
            this.callback.fragment.listView.setVisibility(View.GONE);
        } else {
            this.callback.fragment.listView.setVisibility(View.VISIBLE);
            this.callback.fragment.emptyView.setVisibility(View.GONE);
        }

        // The list fragment must be a child of ProductManageFragment; under any other parent this
        // cast throws.
        ProductManageFragment pmf = (ProductManageFragment) this.callback.fragment.getParentFragment();
        pmf.updateTabTitles();
        // The adapter is given the list again because ProductListCallback may have created the
        // list after the adapter was built.
        this.callback.fragment.adapter.setItems(this.callback.fragment.products);
    }
}
