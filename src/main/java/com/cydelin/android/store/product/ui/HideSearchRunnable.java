/*
 * Hides ProductManageFragment's search box. It is posted 100 ms after a tap on the box while the
 * search page opens, and onResume shows the box again.
 */
package com.cydelin.android.store.product.ui;

import android.view.View;

class HideSearchRunnable implements Runnable {
    final ProductManageFragment fragment;

    HideSearchRunnable(ProductManageFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.searchEdit.setVisibility(View.GONE);
    }
}
