package com.cydelin.android.utils.pulltofresh;

/**
 * Called by SimpleProgressListView when its "more" footer starts loading.
 */
public interface LoadListener {
	void onLoadMore();
}
