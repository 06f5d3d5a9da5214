/*
 * Shows one tab of the shop's orders as a pull-to-refresh, load-more list, and routes row actions
 * to the screen for each order's state. Paging state lives here as orders, page, total and
 * loadedCount. OrderListCallback changes that state when a page arrives, and
 * AdapterRefreshRunnable then pushes orders into OrderListAdapter. onRefresh sets page back to 1
 * so the callback clears the list, while onLoadMore reloads with the page the last success already
 * advanced.
 */
package com.cydelin.android.store.order.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydelin.android.base.BaseFragment;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.entity.smart.SmartShopOrderDetail;
import com.cydelin.android.store.entity.smart.SmartShopOrderItem;
import com.cydelin.android.store.http.ShopHttpApi;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.utils.pulltofresh.RefreshCallback;
import com.cydelin.android.utils.pulltofresh.RefreshLoadMoreListFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单列表 Fragment
 */
public class OrderListFragment2 extends BaseFragment implements RefreshCallback {
	/**
	 * Order type from the "i" argument, passed as-is to loadOrderList.
	 */
	private int listType;
	TextView emptyView;
	private ListView listView ;
	OrderListAdapter adapter;
	RefreshLoadMoreListFrameLayout refreshLayout;
	/**
	 * Shared with the adapter and callbacks; stays null until a page with rows arrives.
	 */
	ArrayList<SmartShopOrderDetail> orders;
	/**
	 * Next page to request, starting at 1; OrderListCallback increments it after each success.
	 */
	int page = 1;
	/**
	 * total is the row count the server reports; loadedCount is the size of orders after the last
	 * non-empty success.
	 */
	int total,loadedCount;

	public static OrderListFragment2 newInstance(int i){
		OrderListFragment2 fragment = new OrderListFragment2();
		Bundle bundle = new Bundle() ;

		bundle.putInt("i",i) ;
		fragment.setArguments(bundle);
		return fragment;
	}


	/**
	 * 添加第三件及以后的商品
	 */
	void addMoreProducts(LinearLayout productMoreLayout, ArrayList<SmartShopOrderItem> productList) {
		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		View layout;
		if (productList != null) {
			// Starts at index 2 because the row's two fixed slots show items 0 and 1: with 5 items
			// it inflates and appends 3 views for items 2, 3 and 4. A null list adds nothing.
			for (int i = 2; i <productList.size(); i++) {
				SmartShopOrderItem lineItem = productList.get(i);
				layout = mInflater.inflate(R.layout.frag_order_list_item_more_product, null);
				String url = lineItem.getProductImage();
				TextView mProductName = (TextView) layout.findViewById(R.id.order_productName);
				TextView mProductAttribute = (TextView) layout.findViewById(R.id.order_productAttrbute);
				TextView mProductPrice = (TextView) layout.findViewById(R.id.order_productPrice);
				TextView mProductNum = (TextView) layout.findViewById(R.id.order_productNum);
				ImageView mProductImage = (ImageView) layout.findViewById(R.id.order_productImage);
				ImageDisplayUtils.displaySizedImage(mProductImage, url, R.drawable.ic_pic_default);
				mProductName.setText(lineItem.getProductTitle());
				mProductAttribute.setText(lineItem.getAllAttrbuteAppendStr());
				mProductPrice.setText(String.format(getString(R.string.product_price), lineItem.getPrice()));
				mProductNum.setText(String.format(getString(R.string.product_num), String.valueOf(lineItem.getQuantity())));
				productMoreLayout.addView(layout);
			}
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments() ;
		// Without arguments the list type falls back to 0.
		listType = Integer.valueOf(bundle != null ? bundle.getInt("i") : 0) ;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frag_order_list, container, false);
		initViews();
		reload();//订单列表
		return rootView;
	}

	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.listview);
		emptyView = (TextView)rootView.findViewById(R.id.order_orderNullLayout);
		refreshLayout = (RefreshLoadMoreListFrameLayout) rootView.findViewById(R.id.refreshLayout);
		refreshLayout.setOnRefreshListener(this);
		// On first creation orders is still null; getView reads fragment.orders directly, and
		// AdapterRefreshRunnable later hands the list over with setItems.
		adapter = new OrderListAdapter(this,getActivity(),orders);
		listView.setAdapter(adapter);
		// Ends the refresh indicator 200 ms after setup.
		new Handler().postDelayed(new RefreshStopRunnable(this),200) ;
	}




	private void loadOrders() {
		ShopHttpApi.loadOrderList(listType, page, new OrderListCallback(this));
	}

	final void finishRefreshing() {
		refreshLayout.refreshComplete();
	}

	final void updateLoadMoreState(){
		// More pages remain only while the server total exceeds the loaded count. With total 25
		// and 20 loaded, true is passed as the second argument; with total 20 and 20 loaded, false
		// is passed.
		if (total <=  loadedCount) {
			refreshLayout.loadMoreComplete(false,false);
		} else {
			refreshLayout.loadMoreComplete(false, true);
		}
	}

	public void reload() {
		loadOrders();//订单列表
	}

	/**
	 * 根据订单状态执行对应操作
	 *
	 * @param chatId 订单状态
	 * @param detail 订单详情
	 */
	public void handleAction(int chatId,  SmartShopOrderDetail detail) {
		// State 1 opens the price editor, 2 the send-goods screen, and 3 and 4 a web view on the
		// path built from the express code and waybill number; other states do nothing.
		switch (chatId) {
			case 1:
				StoreApp.getApp().openUpdatePrice((Context) getActivity(), detail);//修改价格
				break;
			case 2:
				StoreApp.getApp().openSendGoods(getActivity(), detail);//发货
				break;
			case 3:
			case 4:
				StoreApp.getApp().openWebView((Context) getActivity(), ShopHttpApi.concatPath(detail.getShopOrder().getExpressCode(),detail.getShopOrder().getWaybillNum()), false, (String) null);
				break;
		}
	}

	/**
	 * 根据状态显示对应的文本.
	 *
	 */
	public String getStateText(int state) {
		// States outside 1 to 6 yield an empty string.
		String stateText = "";
		switch (state) {
			case 1:
				stateText = getString(R.string.order_state_nopay);
				break;
			case 2:
				stateText = getString(R.string.order_state_unsend);
				break;
			case 3:
				stateText = getString(R.string.order_state_sended);
				break;
			case 4:
				stateText = getString(R.string.order_state_finish);
				break;
			case 5:
				stateText = getString(R.string.order_state_cancel);
				break;
			case 6:
				stateText = getString(R.string.order_state_close);
				break;
		}
		return stateText;
	}

	@Override
	public void onRefresh() {
		//重置请求参数
		page = 1;
		// With page at 1, OrderListCallback clears the list before adding the fresh rows.
		reload();
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadMore() {
		// No reset here, because page already points past the last page loaded.
		reload();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request 100 the returned order replaces the entry that indexOf (equals) matches; if
		// nothing matches, or this tab holds no orders, it is ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 100:
					Serializable obj = data.getSerializableExtra("obj");//获取返回的数据
					if (obj != null && obj instanceof SmartShopOrderDetail) {
						SmartShopOrderDetail item = (SmartShopOrderDetail)obj;
						int index = orders == null ? -1 : orders.indexOf(item);
						if (index != -1) {
							orders.set(index, item);
							adapter.notifyDataSetChanged();
						}
					}
					break;
				default:
					break;
			}
		}
	}


}
