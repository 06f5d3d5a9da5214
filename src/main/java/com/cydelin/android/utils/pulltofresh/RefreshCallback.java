package com.cydelin.android.utils.pulltofresh;

/**
 * One listener for both jobs of the refresh layouts: a pull at the top and a load at the end of
 * the list.
 */
public interface RefreshCallback {
	void onRefresh();

	void onLoadMore();
}
