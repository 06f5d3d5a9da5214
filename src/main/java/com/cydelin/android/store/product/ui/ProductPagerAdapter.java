/*
 * Supplies the pages of ProductManageFragment's ViewPager. The page count is the number of tab
 * titles, and each page is the prebuilt list fragment at that index, so tabTitles and fragments
 * must have the same length.
 */
package com.cydelin.android.store.product.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ProductPagerAdapter extends FragmentPagerAdapter {
    final ProductManageFragment fragment;

    public ProductPagerAdapter(ProductManageFragment fragment, FragmentManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    public int getCount() {
        return this.fragment.tabTitles.length;
    }

    public Fragment getItem(int position) {
        return this.fragment.fragments.get(position);
    }
}
