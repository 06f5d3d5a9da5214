/*
 * One RefreshCallback drives a ListRefreshHandler, passed to setPtrHandler, and, when the
 * inherited field h is a LoadMoreListViewContainer after inflation, a ListLoadMoreHandler on that
 * container. setOnRefreshListener, setAutoLoadMore and loadMoreComplete reach the container only
 * after onFinishInflate has captured it; before that they skip it.
 */
package com.cydelin.android.utils.pulltofresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

public class RefreshLoadMoreListFrameLayout extends in.srain.cube.views.ptr.h {
	LoadMoreListViewContainer loadMoreContainer;

	public RefreshLoadMoreListFrameLayout(Context context) {
		super(context);
	}

	public RefreshLoadMoreListFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RefreshLoadMoreListFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Passes both flags unchanged to the container's two-argument a; with no container captured,
	 * the call is dropped.
	 */
	public void loadMoreComplete(boolean willLoadMore, boolean isLoadSuccess) {
		if (loadMoreContainer != null) {
			loadMoreContainer.a(willLoadMore, isLoadSuccess);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (h instanceof LoadMoreListViewContainer) {
			loadMoreContainer = (LoadMoreListViewContainer) h;
		}
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		if (loadMoreContainer != null) {
			loadMoreContainer.setAutoLoadMore(autoLoadMore);
		}
	}

	public void setOnRefreshListener(RefreshCallback callback) {
		setPtrHandler(new ListRefreshHandler(this, callback));
		if (loadMoreContainer != null) {
			loadMoreContainer.a();
			loadMoreContainer.setLoadMoreHandler(new ListLoadMoreHandler(this, callback));
		}
	}
}
