/*
 * Binds the news list to the screen once the refresh header has closed. With no items it shows the
 * empty message and hides the list; otherwise it hides the message and shows the list. The adapter
 * gets the list in both cases, even when it is null.
 */
package com.cydelin.android.store.home.ui;

import android.view.View;

class ShopNewsDisplayRunnable implements Runnable {
    final ShopNewsLoadCallback callback;

    ShopNewsDisplayRunnable(ShopNewsLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Null and empty lists are treated the same way.
        if (callback.shopNewsActivity.newsList == null || callback.shopNewsActivity.newsList.size() == 0) {
            callback.shopNewsActivity.loadedTextView.setVisibility(View.VISIBLE);
            callback.shopNewsActivity.listView.setVisibility(View.GONE);
            callback.shopNewsActivity.loadedTextView.setText("您还没有发布过动态哟~");
        } else {
            callback.shopNewsActivity.loadedTextView.setVisibility(View.GONE);
            callback.shopNewsActivity.listView.setVisibility(View.VISIBLE);
        }

        callback.shopNewsActivity.adapter.setItems(callback.shopNewsActivity.newsList);
    }
}
