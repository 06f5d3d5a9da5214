package com.cydelin.android.utils.pulltofresh;

/**
 * Load-more handler of RefreshLoadMoreGridFrameLayout; see ListLoadMoreHandler.
 */
class GridLoadMoreHandler extends ListLoadMoreHandler {
	GridLoadMoreHandler(RefreshLoadMoreGridFrameLayout layout, RefreshCallback callback) {
		super(layout, callback);
	}
}
