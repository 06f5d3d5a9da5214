/*
 * Toggles the extra products of an order row. Collapsing empties and hides the container, and
 * expanding rebuilds it from the third item onward. The label switches between 显示 ("show") and 隐藏
 * ("hide") with the same count.
 */
package com.cydelin.android.store.order.ui;

import android.view.View;

import com.cydelin.android.store.entity.smart.SmartShopOrderItem;

import java.util.ArrayList;

class ShowMoreClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	ArrayList<SmartShopOrderItem> orders;
	OrderViewHolder holder;

	public ShowMoreClickListener(OrderListAdapter adapter,OrderViewHolder hd, ArrayList orders){
		this.adapter = adapter;
		holder = hd;
		this.orders = orders;
	}
	/*
	* 折叠或者展开
	*/
	@Override
	public void onClick(View v) {
		if(holder.productMoreLayout.getVisibility() == View.VISIBLE) {
			holder.displayOther.setText("显示其余"+(orders.size()-2)+"件");
			holder.productMoreLayout.setVisibility(View.GONE);
			holder.productMoreLayout.removeAllViews();
		}else {
			holder.displayOther.setText("隐藏其余"+(orders.size()-2)+"件");
			holder.productMoreLayout.setVisibility(View.VISIBLE);
			// Children are cleared before adding so that repeated expansion never duplicates the
			// rows.
			holder.productMoreLayout.removeAllViews();
			adapter.fragment.addMoreProducts(holder.productMoreLayout, orders);
		}
	}
}
