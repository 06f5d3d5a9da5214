/*
 * A pager adapter over a list of URL strings, where each page object is its own view and
 * subclasses build the pages in instantiateItem. It saves no state. Each change of the primary
 * page is reported once to an optional PageSelectListener.
 */
package com.cydelin.android.touchgallery;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class UrlPagerAdapter extends PagerAdapter {
    protected final Context context;
    protected final List<String> urls;

    public UrlPagerAdapter(Context context, List<String> urls) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {

    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because the object kept for each page is the page's view itself.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {

    }

    /**
     * Starts at -1 so the first primary page is reported, even when it is position 0.
     */
    protected int currentPosition = -1;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // setPrimaryItem can be called again for the same page, so comparing with the last
        // position fires the listener only on a change.
        if (currentPosition != position) {
            currentPosition = position;
            if (listener != null)
                listener.onPageSelected(currentPosition);
        }
    }

    /**
     * Stays null unless a subclass or code in this package assigns it.
     */
    protected PageSelectListener listener;
}
