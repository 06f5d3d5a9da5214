package com.cydelin.android.utils.pulltofresh;

/**
 * Called by SimpleProgressListView when a pull on its header is released far enough.
 */
public interface RefreshListener {
	void onRefresh();
}
