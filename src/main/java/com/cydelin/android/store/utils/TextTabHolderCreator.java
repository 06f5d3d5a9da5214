/*
 * Gives the tab indicator its text tab view holders, each built around the same
 * TextTabPageIndicator so it can read that indicator's titles and text colors.
 */
package com.cydelin.android.store.utils;

import com.cydelin.android.widget.indicator.TabViewHolder;
import com.cydelin.android.widget.indicator.TabViewHolderCreator;

class TextTabHolderCreator extends TabViewHolderCreator {
    final TextTabPageIndicator indicator;

    TextTabHolderCreator(TextTabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public TabViewHolder createViewHolder() {
        return new TextTabViewHolder(indicator);
    }
}
