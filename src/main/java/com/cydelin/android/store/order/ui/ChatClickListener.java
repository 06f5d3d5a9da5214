/*
 * Opens the order detail screen for the row at a fixed position, looking up that order's reference
 * id in the fragment's list when clicked.
 */
package com.cydelin.android.store.order.ui;

import android.view.View;

import com.cydelin.android.store.StoreApp;

/**
 * 跳转订单详情
 */
class ChatClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final int position;

	ChatClickListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		StoreApp.getApp().openOrderDetail(
				adapter.fragment.getActivity(),
				adapter.fragment.orders.get(position).getShopOrder().getRefrenceId()
		);
	}

}
