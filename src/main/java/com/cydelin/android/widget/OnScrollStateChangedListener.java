package com.cydelin.android.widget;

/**
 * Callback taking one of the three ScrollState values.
 */
public interface OnScrollStateChangedListener {
	void onScrollStateChanged(ScrollState scrollState);
}
