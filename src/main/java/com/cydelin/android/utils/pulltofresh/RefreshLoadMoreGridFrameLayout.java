/*
 * Lets one RefreshCallback drive both a GridRefreshHandler, passed to setPtrHandler, and a
 * GridLoadMoreHandler on a LoadMoreGridViewContainer found after inflation. Call
 * setOnRefreshListener and setAutoLoadMore only after onFinishInflate; before it,
 * loadMoreContainer is null and only the refresh handler is installed.
 */
package com.cydelin.android.utils.pulltofresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;

public class RefreshLoadMoreGridFrameLayout extends in.srain.cube.views.ptr.h {
	LoadMoreGridViewContainer loadMoreContainer;

	public RefreshLoadMoreGridFrameLayout(Context context) {
		super(context);
	}

	public RefreshLoadMoreGridFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RefreshLoadMoreGridFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// When h holds any other type, loadMoreContainer stays null and the load-more calls below
		// do nothing.
		if (h instanceof LoadMoreGridViewContainer) {
			loadMoreContainer = (LoadMoreGridViewContainer) h;
		}
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		if (loadMoreContainer != null) {
			loadMoreContainer.setAutoLoadMore(autoLoadMore);
		}
	}

	public void setOnRefreshListener(RefreshCallback callback) {
		setPtrHandler(new GridRefreshHandler(this, callback));
		if (loadMoreContainer != null) {
			loadMoreContainer.a();
			loadMoreContainer.setLoadMoreHandler(new GridLoadMoreHandler(this, callback));
		}
	}
}
