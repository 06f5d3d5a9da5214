package com.cydelin.android.store.home.ui;

import android.view.View;

import com.cydelin.android.store.StoreApp;

/**
 * A click calls logout on the object that StoreApp.getApp() returns.
 */
class ShopPreviewClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ShopPreviewClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        StoreApp.getApp().logout();
    }
}
