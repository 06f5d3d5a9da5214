/*
 * Forwards each page selection from the ViewPager to its PagedFunctionPicker so the matching
 * indicator dot is highlighted.
 */
package com.cydelin.android.ge.message.view;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

class PageChangeListener extends SimpleOnPageChangeListener
{
	final PagedFunctionPicker owner;
	PageChangeListener(PagedFunctionPicker owner)
	{
		this.owner = owner;
	}
	@Override
	public void onPageSelected(int position)
	{
		super.onPageSelected(position);
    	owner.selectIndicator(position);
	}
}
