/*
 * Ends the fragment's refresh indicator when run; OrderListFragment2 posts it 200 ms after
 * building its views.
 */
package com.cydelin.android.store.order.ui;

class RefreshStopRunnable implements Runnable {
	final OrderListFragment2 fragment;

	RefreshStopRunnable(OrderListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshLayout.refreshComplete();
	}
}
