/*
 * A tab indicator whose tabs show text titles. It holds the titles array and the normal and
 * selected text colors, which each TextTabViewHolder reads when it draws its tab.
 */
package com.cydelin.android.store.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.cydelin.android.widget.indicator.BaseTabIndicator;

public class TextTabPageIndicator extends BaseTabIndicator {
    String[] titles;

    public TextTabPageIndicator(Context context) {
        super(context);
    }

    public TextTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        // Installs a new holder creator, while refreshTitles only swaps the array and calls the
        // inherited refresh.
        this.setViewHolderCreator(new TextTabHolderCreator(this));
    }

    public void refreshTitles(String[] titles) {
        this.titles = titles;
        refresh();
    }

    int normalTextColor;
    int selectedTextColor;

    /**
     * A color of 0 is skipped by the holders, which leaves the layout's own text color in place.
     */
    public void setTextColors(int normalTextColor, int selectedTextColor) {
        this.normalTextColor = normalTextColor;
        this.selectedTextColor = selectedTextColor;
    }
}
