/*
 * Emoji picker page whose view pager shows a SmileyPagerAdapter built on this fragment.
 */
package com.cydelin.android.ge.message.ui;

/**
 * 默认表情
 */
public class DefaultSmileyFragment extends EmojiPickerFragment {

	@Override
	protected void initViews() {
		viewPager.setAdapter(new SmileyPagerAdapter(this));
	}
}
