package com.cydelin.android.utils.pulltofresh;

/**
 * Pull handler of RefreshScrollViewLayout; see ListRefreshHandler.
 */
class ScrollRefreshHandler extends ListRefreshHandler {
	ScrollRefreshHandler(RefreshScrollViewLayout layout, RefreshCallback callback) {
		super(layout, callback);
	}
}
