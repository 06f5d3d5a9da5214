/*
 * Binds each order in the fragment's list to a recycled row showing order number, time, state
 * text, total price, seller flag, up to two product rows and one state-dependent action button.
 * Rows come from an OrderViewHolder cached in the view's tag, so every bind first resets any
 * visibility an earlier order may have changed. Clicks are delegated to small listener objects
 * that call back into the fragment: ActionClickListener for the action button,
 * ShowMoreClickListener for expanding extra products and ChatClickListener for opening the order
 * detail.
 */
package com.cydelin.android.store.order.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.store.R;
import com.cydelin.android.store.entity.smart.SmartShopOrder;
import com.cydelin.android.store.entity.smart.SmartShopOrderDetail;
import com.cydelin.android.store.entity.smart.SmartShopOrderItem;
import com.cydelin.android.utils.DateUtil;
import com.cydelin.android.utils.ImageDisplayUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

class OrderListAdapter extends BaseListAdapter<SmartShopOrderDetail> {
	/**
	 * Owning fragment; its orders list is the data getView reads, and its resources and strings
	 * format the text.
	 */
	final OrderListFragment2 fragment;

	/**
	 * getView indexes fragment.orders by position, so each position it is asked for must exist in
	 * that list.
	 */
	public OrderListAdapter(OrderListFragment2 fragment, Activity activity, ArrayList list) {
		super(activity, list);
		this.fragment = fragment;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		// A new row is inflated and its views looked up once; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.frag_order_list_item, null);
			holder = new OrderViewHolder(this);
			holder.orderId = (TextView) convertView.findViewById(R.id.orderId);//订单号
			holder.createTime = (TextView) convertView.findViewById(R.id.order_createTime);//时间
			holder.orderState = (TextView) convertView.findViewById(R.id.order_orderState);//订单状态
			holder.stateImage = (ImageView) convertView.findViewById(R.id.order_orderStateImg);//小红旗

			holder.productImage = (ImageView) convertView.findViewById(R.id.order_productImage);
			holder.productName = (TextView) convertView.findViewById(R.id.order_productName);
			holder.productAttribute = (TextView) convertView.findViewById(R.id.order_productAttrbute);
			holder.productPrice = (TextView) convertView.findViewById(R.id.order_productPrice);
			holder.productNum = (TextView) convertView.findViewById(R.id.order_productNum);


			holder.productImage2 = (ImageView) convertView.findViewById(R.id.order_productImage2);
			holder.productName2 = (TextView) convertView.findViewById(R.id.order_productName2);
			holder.productAttribute2 = (TextView) convertView.findViewById(R.id.order_productAttrbute2);
			holder.productPrice2 = (TextView) convertView.findViewById(R.id.order_productPrice2);
			holder.productNum2 = (TextView) convertView.findViewById(R.id.order_productNum2);
			holder.moreLayout = (RelativeLayout) convertView.findViewById(R.id.order_showMoreLayout);//显示更多
			holder.totalPrice = (TextView) convertView.findViewById(R.id.order_totalPrice);
			holder.productNums = (TextView) convertView.findViewById(R.id.order_productNums);
			holder.actionButton = (Button) convertView.findViewById(R.id.order_deleteOrderBtn);//操作
			holder.item1Layout = (RelativeLayout) convertView.findViewById(R.id.order_list_item1);//商品第一层
			holder.item2Layout = (RelativeLayout) convertView.findViewById(R.id.order_list_item2);
			holder.displayOther = (TextView) convertView.findViewById(R.id.order_displayOther);//显示隐藏
			holder.productMoreLayout = (LinearLayout) convertView.findViewById(R.id.order_productMoreLayout);//显示隐藏
			holder.orderDetailLayout = (LinearLayout) convertView.findViewById(R.id.order_list_orderDetailLayout);
			holder.showMoreLayout = convertView.findViewById(R.id.view_showMoreLayout);
			holder.showMoreLayout2 = convertView.findViewById(R.id.view_showMoreLayout2);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		// linItem holds the order's product lines, and the header fields come from getShopOrder()
		// of the same entry.
		final ArrayList<SmartShopOrderItem> linItem = fragment.orders.get(position).getOrdersList();
		final SmartShopOrder orderItem = fragment.orders.get(position).getShopOrder();  //item
		holder.orderId.setText(orderItem.getOrderId());//订单号
		// Creation time is in millis, formatted with DateUtil's DATE_TIME pattern.
		holder.createTime.setText(DateUtil.formatMillis(orderItem.getCreateTime(), DateUtil.DATE_TIME));//时间
		// Unknown states give an empty string from getStateText.
		String orderState = fragment.getStateText(orderItem.getOrderState());//获取订单对应的文本
		holder.orderState.setText(String.format(orderState));
		// The listener is replaced on every bind because a recycled button would otherwise keep an
		// earlier order's listener.
		holder.actionButton.setOnClickListener(new ActionClickListener(this, orderItem, position));
		// State picks the button: 1 shows a yellow change-price button, 2 a yellow ship button,
		// and 3 and 4 a gray view-logistics button. Any other state hides it, which also clears a
		// button that a recycled row left visible.
		if (orderItem.getOrderState()==1) {
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setBackgroundResource(R.drawable.ic_yellorw_button);
			holder.actionButton.setText("修改价格");
			holder.actionButton.setTextColor(fragment.getResources().getColor(R.color.yellow_text));
		} else if (orderItem.getOrderState()==2) {
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setBackgroundResource(R.drawable.ic_yellorw_button);
			holder.actionButton.setText("发货");
			holder.actionButton.setTextColor(fragment.getResources().getColor(R.color.yellow_text));
		} else if (orderItem.getOrderState()==3) {
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setBackgroundResource(R.drawable.ic_gray_button);
			holder.actionButton.setText("查看物流");
			holder.actionButton.setTextColor(fragment.getResources().getColor(R.color.gray_text));
		} else if (orderItem.getOrderState()==4) {
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setBackgroundResource(R.drawable.ic_gray_button);
			holder.actionButton.setText("查看物流");
			holder.actionButton.setTextColor(fragment.getResources().getColor(R.color.gray_text));
		} else {
			holder.actionButton.setVisibility(View.GONE);
		}
		// Shows the order's own product count, not a sum over the item lines.
		holder.productNums.setText(String.valueOf(orderItem.getProductNum()));//商品数量
		// 订单总金额
		if (orderItem.isPayAmountChang()) {
			String nextAmount = TextUtils.isEmpty(orderItem.getNewTotalPrice()) ? "0" : orderItem.getNewTotalPrice();
			String freight = TextUtils.isEmpty(orderItem.getNewFreight()) ? "0" : orderItem.getNewFreight();
			BigDecimal payMount = new BigDecimal(nextAmount);
			BigDecimal nextMount = new BigDecimal(freight);

			holder.totalPrice.setText(String.format(fragment.getString(R.string.product_price), payMount.add(nextMount)).toString());//订单总价

		} else {
			String nextAmount = TextUtils.isEmpty(orderItem.getTotalPrice()) ? "0" : orderItem.getTotalPrice();
			String freight = TextUtils.isEmpty(orderItem.getFreight()) ? "0" : orderItem.getFreight();
			BigDecimal payMount = new BigDecimal(nextAmount);
			BigDecimal nextMount = new BigDecimal(freight);

			holder.totalPrice.setText(String.format(fragment.getString(R.string.product_price), payMount.add(nextMount)).toString());//订单总价
		}

	// The flag is off only when the seller mark is exactly the empty string; a null mark is not
	// equal to "" and shows the flag on.
	if("".equals(orderItem.getSellerMark())){
		holder.stateImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_order_flag_off));//小红旗
	} else{
			holder.stateImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_order_flag_on));//小红旗
		}





	// All product sections start hidden so a recycled row from an order with more items shows
	// nothing extra; the branches below reveal only what this order needs.
	holder.item1Layout.setVisibility(View.GONE);
	holder.item2Layout.setVisibility(View.GONE);
	holder.showMoreLayout.setVisibility(View.GONE);
	holder.moreLayout.setVisibility(View.GONE);
	holder.productMoreLayout.setVisibility(View.GONE);
	holder.showMoreLayout2.setVisibility(View.GONE);

	// An order with no items shows no product rows.
	if(linItem.size()!=0){

		// One item fills only the first row.
		if(linItem.size()==1) {
				holder.item1Layout.setVisibility(View.VISIBLE);
				String url = linItem.get(0).getProductImage();
				ImageDisplayUtils.displaySizedImage(holder.productImage, url, R.drawable.ic_pic_default);
				holder.productName.setText(linItem.get(0).getProductTitle());
				holder.productAttribute.setText(linItem.get(0).getAllAttrbuteAppendStr());
				holder.productPrice.setText(String.format(fragment.getString(R.string.product_price), linItem.get(0).getPrice()));
				holder.productNum.setText(String.format(fragment.getString(R.string.product_num), String.valueOf(linItem.get(0).getQuantity())));

		} //仅显示第一个
		else if(linItem.size()==2){
				holder.item1Layout.setVisibility(View.VISIBLE);
				holder.item2Layout.setVisibility(View.VISIBLE);
				String url = linItem.get(0).getProductImage();
				ImageDisplayUtils.displaySizedImage(holder.productImage, url, R.drawable.ic_pic_default);
				holder.productName.setText(linItem.get(0).getProductTitle());
				holder.productAttribute.setText(linItem.get(0).getAllAttrbuteAppendStr());
				holder.productPrice.setText(String.format(fragment.getString(R.string.product_price), linItem.get(0).getPrice()));
				holder.productNum.setText(String.format(fragment.getString(R.string.product_num), String.valueOf(linItem.get(0).getQuantity())));

				String url2 = linItem.get(1).getProductImage();
				ImageDisplayUtils.displaySizedImage(holder.productImage2, url2, R.drawable.ic_pic_default);
				holder.productName2.setText(linItem.get(1).getProductTitle());
				holder.productAttribute2.setText(linItem.get(1).getAllAttrbuteAppendStr());
				holder.productPrice2.setText(String.format(fragment.getString(R.string.product_price), linItem.get(1).getPrice()));
				holder.productNum2.setText(String.format(fragment.getString(R.string.product_num), String.valueOf(linItem.get(1).getQuantity())));

		} //显示2个
		else if(linItem.size()>2) {


				holder.item1Layout.setVisibility(View.VISIBLE);
				holder.item2Layout.setVisibility(View.VISIBLE);
				holder.moreLayout.setVisibility(View.VISIBLE);//点击布局
				holder.showMoreLayout.setVisibility(View.VISIBLE);//商品显示
				holder.showMoreLayout2.setVisibility(View.VISIBLE);

				SmartShopOrderItem tempItem = linItem.get(0);
				String url = tempItem.getProductImage();
				ImageDisplayUtils.displaySizedImage(holder.productImage, url, R.drawable.ic_pic_default);
				holder.productName.setText(tempItem.getProductTitle());
				holder.productAttribute.setText(tempItem.getAllAttrbuteAppendStr());
				holder.productPrice.setText(String.format(fragment.getString(R.string.product_price), tempItem.getPrice()));
				holder.productNum.setText(String.format(fragment.getString(R.string.product_num), String.valueOf(tempItem.getQuantity())));

				SmartShopOrderItem itemTemp = linItem.get(1);
				String url2 = itemTemp.getProductImage();
				ImageDisplayUtils.displaySizedImage(holder.productImage2, url2, R.drawable.ic_pic_default);
				holder.productName2.setText(itemTemp.getProductTitle());
				holder.productAttribute2.setText(itemTemp.getAllAttrbuteAppendStr());
				holder.productPrice2.setText(String.format(fragment.getString(R.string.product_price), itemTemp.getPrice()));
				holder.productNum2.setText(String.format(fragment.getString(R.string.product_num), String.valueOf(itemTemp.getQuantity())));
					//显示更多
				holder.displayOther.setText("显示其余" + (linItem.size() - 2) + "件");
				// The toggle gets a new listener on each bind, holding this row's holder and item
				// list; rows with two or fewer items keep moreLayout hidden, so an older listener
				// there cannot be clicked.
				holder.moreLayout.setOnClickListener(new ShowMoreClickListener(this,holder, linItem));
		}
	} //商品

		// Tapping the order body opens its detail page through ChatClickListener.
		holder.orderDetailLayout.setOnClickListener(new ChatClickListener(this, position));//订单详情
		return convertView;
	}

}
