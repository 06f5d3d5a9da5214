/*
 * Posted by ProductListFragment.initViews 200 ms after the views are built, it starts the list's
 * first refresh through the refresh layout.
 */
package com.cydelin.android.store.product.ui;

class DelayedLoadRunnable implements Runnable {
    final ProductListFragment fragment;

    DelayedLoadRunnable(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.refreshLayout.autoRefresh();
    }
}
