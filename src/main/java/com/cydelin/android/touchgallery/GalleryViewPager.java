/*
 * A ViewPager that keeps the photo view of its current page and a photo-tap listener for it, both
 * filled in by GalleryPagerAdapter. It drops any exception thrown while it handles touch events.
 */
package com.cydelin.android.touchgallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

public class GalleryViewPager extends ViewPager {
    public OnPhotoTapListener photoTapListener;

    public PhotoView getmCurrentView() {
        return currentView;
    }

    public PhotoView currentView;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        // An exception from the base interception is dropped, and the event then counts as not
        // intercepted.
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            super.onTouchEvent(event);
        } catch (Exception e) {
        }
        // Reports every event as not consumed, whatever the base class did with it.
        return false;
    }

    /**
     * Only stored here. It reaches a photo when that photo's page becomes primary.
     */
    public void setOnPhotoTapListener(OnPhotoTapListener eventListener) {
        this.photoTapListener = eventListener;
    }
}
