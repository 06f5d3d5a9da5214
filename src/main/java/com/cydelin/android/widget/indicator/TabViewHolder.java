package com.cydelin.android.widget.indicator;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Builds and updates the view of one tab of a BaseTabIndicator.
 */
public abstract class TabViewHolder {

	/** Creates the view of the tab at the given page position. */
	public abstract View createView(LayoutInflater inflater, int position);

	/** Shows the tab at the given position as selected or not. */
	public abstract void updateView(int position, boolean isSelected);
}
