/*
 * Feeds the order list pager: the page count comes from the owner's tab titles, and each page is
 * the fragment the owner already built at that index, so tabFragments must be filled before the
 * pager asks.
 */
package com.cydelin.android.store.order.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class OrderListPagerAdapter extends FragmentPagerAdapter {
	final OrderListFragment owner;

	public OrderListPagerAdapter(OrderListFragment owner, FragmentManager fm) {
		super(fm);
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return (owner.tabTitles.length == 0 ? 0 : owner.tabTitles.length);
	}

	@Override
	public Fragment getItem(int position) {
		return owner.tabFragments[position];
	}
}
