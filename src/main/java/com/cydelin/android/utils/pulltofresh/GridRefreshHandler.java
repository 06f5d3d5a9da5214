package com.cydelin.android.utils.pulltofresh;

/**
 * Pull handler of RefreshLoadMoreGridFrameLayout; see ListRefreshHandler.
 */
class GridRefreshHandler extends ListRefreshHandler {
	GridRefreshHandler(RefreshLoadMoreGridFrameLayout layout, RefreshCallback callback) {
		super(layout, callback);
	}
}
