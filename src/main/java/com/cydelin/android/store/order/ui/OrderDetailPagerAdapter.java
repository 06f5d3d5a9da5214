package com.cydelin.android.store.order.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One page per tab title. fragments must hold at least that many entries, or getItem throws
 * ArrayIndexOutOfBoundsException.
 */
class OrderDetailPagerAdapter extends FragmentPagerAdapter {
	final OrderDetailActivity activity;

	public OrderDetailPagerAdapter(OrderDetailActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return (activity.tabTitles.length == 0 ? 0 : activity.tabTitles.length);
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments[position];
	}

	/**
	 * Each bind makes new fragments; a new id gives each its own tag, so a reload shows the new
	 * one instead of the fragment the manager still holds under the old tag.
	 */
	@Override
	public long getItemId(int position) {
		return System.identityHashCode(activity.fragments[position]);
	}
}
