package com.cydelin.android.widget.indicator;

/**
 * Gives a BaseTabIndicator one new TabViewHolder for each of its tabs.
 */
public abstract class TabViewHolderCreator {

	public abstract TabViewHolder createViewHolder();
}
