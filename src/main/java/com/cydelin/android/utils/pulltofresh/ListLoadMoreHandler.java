package com.cydelin.android.utils.pulltofresh;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.h;

/**
 * Load-more handler of the refresh layouts: the end of the list calls the callback's onLoadMore.
 */
class ListLoadMoreHandler implements LoadMoreHandler {
	final RefreshCallback callback;

	ListLoadMoreHandler(h layout, RefreshCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onLoadMore(LoadMoreContainer container) {
		callback.onLoadMore();
	}
}
