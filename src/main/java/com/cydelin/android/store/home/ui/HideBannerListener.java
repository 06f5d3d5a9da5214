package com.cydelin.android.store.home.ui;

import android.view.View;

/**
 * Hides the activity's guide layout. Nothing here shows it again.
 */
class HideBannerListener implements View.OnClickListener {
    final MainActivity mainActivity;

    HideBannerListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.guideLayout.setVisibility(View.GONE);
    }
}
