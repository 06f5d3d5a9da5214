/*
 * Opens a contact screen for the order's buyer when a view is clicked, passing the buyer user id
 * from the detail given at construction to the activity's openContact.
 */
package com.cydelin.android.store.order.ui;

import android.view.View;

import com.cydelin.android.store.entity.smart.SmartShopOrderDetail;

class BuyerChatClickListener implements View.OnClickListener {
	final OrderDetailActivity	activity;
	final SmartShopOrderDetail detail;

	BuyerChatClickListener(OrderDetailActivity activity, SmartShopOrderDetail detail) {
		this.activity = activity;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		activity.openContact(detail.getShopOrder().getBuyUserId());
	}
}
