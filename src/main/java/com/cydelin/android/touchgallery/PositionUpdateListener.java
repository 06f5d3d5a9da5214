/*
 * Keeps the gallery's position counter in step with the pager by showing the zero-based page as
 * one-based, so page 2 reads 3.
 */
package com.cydelin.android.touchgallery;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

class PositionUpdateListener extends SimpleOnPageChangeListener {
    final GalleryBaseActivity activity;

    PositionUpdateListener(GalleryBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.positionText.setText(String.valueOf(position + 1));
    }
}
