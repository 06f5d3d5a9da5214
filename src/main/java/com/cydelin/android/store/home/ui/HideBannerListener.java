package com.cydelin.android.store.home.ui;

import android.view.View;

import com.cydelin.android.store.StoreApp;

/**
 * Hides the activity's guide layout, and clears the first-open flag so it does not show again.
 */
class HideBannerListener implements View.OnClickListener {
    final MainActivity mainActivity;

    HideBannerListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.guideLayout.setVisibility(View.GONE);
        StoreApp.getApp().setFirstOpenShopHome(false);
    }
}
