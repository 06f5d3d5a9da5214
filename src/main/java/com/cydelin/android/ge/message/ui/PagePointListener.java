/*
 * Page listener that keeps the emoji picker's dots in step by calling selectPage with each newly
 * selected page.
 */
package com.cydelin.android.ge.message.ui;

import android.support.v4.view.ViewPager;

class PagePointListener extends ViewPager.SimpleOnPageChangeListener {
    final EmojiPickerFragment fragment;
    
    PagePointListener(EmojiPickerFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onPageSelected(int page) {
        super.onPageSelected(page);
        this.fragment.selectPage(page);
    }
}
