/*
 * Runnable that starts ShopNewsActivity's pull-to-refresh from code by calling autoRefresh on its
 * refresh layout.
 */
package com.cydelin.android.store.home.ui;

class ShopNewsRefreshRunnable implements Runnable {
    final ShopNewsActivity shopNewsActivity;

    ShopNewsRefreshRunnable(ShopNewsActivity shopNewsActivity) {
        this.shopNewsActivity = shopNewsActivity;
    }

    @Override
    public void run() {
        shopNewsActivity.refreshLayout.autoRefresh();
    }
}
