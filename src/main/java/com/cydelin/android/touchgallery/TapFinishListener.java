/*
 * Closes the gallery screen when a photo is tapped anywhere.
 */
package com.cydelin.android.touchgallery;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

class TapFinishListener implements OnPhotoTapListener {

    final GalleryBaseActivity activity;

    TapFinishListener(GalleryBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        activity.finish();
    }
}
