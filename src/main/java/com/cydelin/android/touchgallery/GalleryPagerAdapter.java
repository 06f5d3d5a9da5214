/*
 * A pager adapter whose pages are PhotoItemViews, each loading one URL. Destroyed pages have their
 * views recycled. When a page becomes primary, the GalleryViewPager's current photo view is
 * pointed at that page and is given the pager's tap listener.
 */
package com.cydelin.android.touchgallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.cydelin.android.commerce.DeviceUtils;

import java.util.List;

public class GalleryPagerAdapter extends UrlPagerAdapter {
	public GalleryPagerAdapter(Context context, List<String> urls) {
		super(context, urls);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		// Only view groups, which covers the PhotoItemViews made here, are removed and recycled.
		// Recycling comes after the view has left the container.
		if (object instanceof ViewGroup) {
			((ViewPager) container).removeView((View) object);
			DeviceUtils.recycleViews((ViewGroup) object, true);
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PhotoItemView view = new PhotoItemView(context);
		view.setUrl(urls.get(position));
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(view, 0);
		return view;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The superclass call reports the position to its page-select listener when the position
		// has changed.
		super.setPrimaryItem(container, position, object);
		((GalleryViewPager) container).currentView = ((PhotoItemView) object).getImageView();
		// Set again on each primary page, so a tap on whichever photo is showing reaches the
		// listener.
		if (((GalleryViewPager) container).photoTapListener != null) {
			((GalleryViewPager) container).currentView.setOnPhotoTapListener(((GalleryViewPager) container).photoTapListener);
		}
	}
}
