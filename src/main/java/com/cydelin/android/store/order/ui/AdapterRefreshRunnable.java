/*
 * Runs after OrderListCallback's delayed post to push the fragment's order list into the adapter,
 * showing the empty view when there are no orders.
 */
package com.cydelin.android.store.order.ui;

import android.view.View;

class AdapterRefreshRunnable implements java.lang.Runnable{
	final OrderListCallback callback;

	AdapterRefreshRunnable(OrderListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// Only shows the empty view; OrderListCallback hides it once orders exist.
		if(callback.fragment.orders == null || callback.fragment.orders.size() == 0)
			callback.fragment.emptyView.setVisibility(View.VISIBLE);
		callback.fragment.adapter.setItems(callback.fragment.orders) ;
	}
}
