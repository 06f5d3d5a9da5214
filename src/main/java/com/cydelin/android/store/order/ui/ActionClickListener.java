/*
 * Sends a click on a row's action button to the fragment's handleAction, which picks the screen to
 * open from the order state.
 */
package com.cydelin.android.store.order.ui;

import android.view.View;

import com.cydelin.android.store.entity.smart.SmartShopOrder;
import com.cydelin.android.store.entity.smart.SmartShopOrderDetail;

class ActionClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final SmartShopOrder order;
	final int position;

	ActionClickListener(OrderListAdapter adapter, SmartShopOrder order, int position) {
		this.adapter = adapter;
		this.order = order;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The state comes from the order bound with the row; the detail is read from
		// fragment.orders when the click happens.
		adapter.fragment.handleAction(order.getOrderState(),adapter.fragment.orders.get(position));

	}
}
