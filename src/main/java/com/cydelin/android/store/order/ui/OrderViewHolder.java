/*
 * Caches the views of one order row so OrderListAdapter looks each up only once and reuses them
 * when the row is recycled.
 */
package com.cydelin.android.store.order.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderViewHolder {
	TextView orderId;//订单号
	TextView createTime;//时间
	TextView orderState;//订单状态
	ImageView stateImage;//状态图片
	ImageView productImage;//第一个商品
	TextView productName;
	TextView productAttribute;
	TextView productPrice;
	TextView productNum;
	ImageView productImage2;//第二个商品
	TextView productName2;
	TextView productAttribute2;
	TextView productPrice2;
	TextView productNum2;
	RelativeLayout moreLayout;   //显示更多的布局

	TextView totalPrice;
	TextView productNums;
	Button actionButton;

	/**
	 * Rows for the first and second product; hidden when the order has fewer items.
	 */
	RelativeLayout item1Layout;
	RelativeLayout item2Layout;
	TextView displayOther;//显示其余商品的文本
	/**
	 * Filled by addMoreProducts with items from the third onward when the row is expanded.
	 */
	LinearLayout productMoreLayout;
	LinearLayout orderDetailLayout;
	/**
	 * Shown only for orders with more than two items.
	 */
	View showMoreLayout;
	View showMoreLayout2;

	final OrderListAdapter adapter;
	OrderViewHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}
}
