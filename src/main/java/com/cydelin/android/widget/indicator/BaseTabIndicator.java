package com.cydelin.android.widget.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A row of tabs, one for each page of a ViewPager, built by the holders of its
 * TabViewHolderCreator. The tab of the current page is shown selected; tapping a tab shows its
 * page. The pager's page events are passed on to the listener set with setOnPageChangeListener.
 */
public class BaseTabIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private final LinearLayout tabLayout;
	private final ArrayList<TabViewHolder> holders = new ArrayList<TabViewHolder>();
	private TabViewHolderCreator creator;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int selectedIndex;

	public BaseTabIndicator(Context context) {
		this(context, null);
	}

	public BaseTabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Tabs that fit share the width; more tabs than fit scroll.
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewHolderCreator(TabViewHolderCreator creator) {
		this.creator = creator;
		buildTabs();
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.setOnPageChangeListener(this);
		buildTabs();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/** Updates every tab again, e.g. after its titles changed. */
	public void refresh() {
		for (int i = 0; i < holders.size(); i++) {
			holders.get(i).updateView(i, i == selectedIndex);
		}
	}

	private void buildTabs() {
		tabLayout.removeAllViews();
		holders.clear();
		if (creator == null || viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(getContext());
		int count = viewPager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			TabViewHolder holder = creator.createViewHolder();
			View tab = holder.createView(inflater, i);
			tab.setOnClickListener(this);
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			holders.add(holder);
		}
		selectedIndex = viewPager.getCurrentItem();
		refresh();
	}

	@Override
	public void onClick(View v) {
		viewPager.setCurrentItem(tabLayout.indexOfChild(v));
	}

	@Override
	public void onPageSelected(int position) {
		selectedIndex = position;
		refresh();
		View tab = tabLayout.getChildAt(position);
		if (tab != null) {
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
