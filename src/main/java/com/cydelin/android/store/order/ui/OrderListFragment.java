/*
 * Shows orders in four swipeable tabs, one list per tab title, each built by
 * OrderListFragment2.newInstance with the tab's index. setupTabs runs when the view is created,
 * and the tab index is kept in currentTab. setCurrentTab stores it and page selection updates it.
 * It is applied when the tabs are built and again when the fragment is shown after being hidden.
 */
package com.cydelin.android.store.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelin.android.base.BaseFragment;
import com.cydelin.android.store.R;
import com.cydelin.android.store.utils.TextTabPageIndicator;

public class OrderListFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener {

	ViewPager viewPager;
	/**
	 * The order and count here set the number of pages and the index each tab's list receives.
	 */
	final String[] tabTitles = { "全部", "待付款", "待发货", "已发货" };

	BaseFragment[] tabFragments;
	int currentTab = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frag_order, container, false);
		TextView titleText = (TextView) rootView
				.findViewById(R.id.titlebar_title);
		titleText.setText("我的订单");
		setupTabs();
		return rootView;
	}

	private void setupTabs() {
		OrderListPagerAdapter mPagerAdapter = new OrderListPagerAdapter(this,
				getChildFragmentManager());
		tabFragments = new BaseFragment[tabTitles.length];

		for (int i = 0; i < tabTitles.length; i++) {
			tabFragments[i] = OrderListFragment2.newInstance(i);
		}
		viewPager = (ViewPager) rootView
				.findViewById(R.id.act_order_fragment);
		if (tabFragments != null) {
			// A limit equal to the tab count keeps every tab's page alive once created, so
			// switching tabs does not rebuild the lists.
			viewPager.setOffscreenPageLimit(tabFragments.length);
		}
		TextTabPageIndicator mIndicator = (TextTabPageIndicator) rootView
				.findViewById(R.id.indicator);
		mIndicator.setTitles(tabTitles);
		mIndicator.setTextColors(getResources().getColor(R.color.color_font_333),
				getResources().getColor(R.color.yellow_text));
		viewPager.setAdapter(mPagerAdapter);
		
		// Applies a tab chosen through setCurrentTab before the view existed.
		viewPager.setCurrentItem(currentTab);
		mIndicator.setViewPager(viewPager);
		mIndicator.setOnPageChangeListener(this);
	}
	
	/**
	 * Once the view exists, the new tab is shown only when onHiddenChanged reports the fragment
	 * visible again.
	 */
	public void setCurrentTab(int currentTab) {
		this.currentTab = currentTab;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			if(viewPager != null)
			viewPager.setCurrentItem(currentTab);
		}
	}

	/** Hands a result (the order detail's, from MainActivity) on to every tab's list. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (tabFragments != null) {
			for (BaseFragment tab : tabFragments) {
				tab.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentTab = position;
	}

}
