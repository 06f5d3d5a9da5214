package com.cydelin.android.utils.pulltofresh;

import android.view.View;

/**
 * A tap on the "more" footer loads the next page, as reaching the end of the list does: not while
 * a load is running, nor while the header is refreshing.
 */
class FooterClickListener implements View.OnClickListener {
	/** SimpleProgressListView's REFRESHING and FOOTER_LOADING states. */
	private static final int REFRESHING = 2;
	private static final int FOOTER_LOADING = 1;

	final SimpleProgressListView listView;

	FooterClickListener(SimpleProgressListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		if (!listView.canLoadMore || listView.footerState == FOOTER_LOADING) {
			return;
		}
		if (listView.canRefresh && listView.headerState == REFRESHING) {
			return;
		}
		listView.footerState = FOOTER_LOADING;
		listView.startLoadMore();
	}
}
