/*
 * Is told the new position when a UrlPagerAdapter's primary page changes.
 */
package com.cydelin.android.touchgallery;

public interface PageSelectListener {
    void onPageSelected(int position);
}
