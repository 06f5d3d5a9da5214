/*
 * Emoji picker page whose view pager shows a FacePagerAdapter built on this fragment.
 */
package com.cydelin.android.ge.message.ui;

/**
 * 最近使用的表情
 */
public class FacePickerFragment extends EmojiPickerFragment {

	@Override
	protected void initViews() {
		viewPager.setAdapter(new FacePagerAdapter(this));
	}
}
