/*
 * Receives an order-list page for OrderListFragment2. On success it merges the rows into the
 * fragment's list, records the server total, advances the page and schedules the adapter refresh.
 * On error it only ends the refresh and load-more indicators and shows a toast.
 */
package com.cydelin.android.store.order.ui;

import android.os.Handler;
import android.view.View;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.entity.smart.SmartShopOrderDetail;
import com.cydelin.android.store.http.bean.OrderListResponse;

import java.util.ArrayList;

/**
 * 订单列表 返回数据
 */
class OrderListCallback implements ResponseCallback {

	final OrderListFragment2 fragment;

	OrderListCallback(OrderListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(String errorMsg, Exception e) {
		fragment.finishRefreshing();
		fragment.updateLoadMoreState();
		// The activity can be null once the fragment is detached, so the toast is skipped then.
		if (fragment.getActivity() != null)
			((BaseActivity) fragment.getActivity()).showShortToast(errorMsg);
	}

	@Override
	public void onFailure(String errorMsg, Exception ex) {
		fragment.finishRefreshing();
		fragment.updateLoadMoreState();
		if (fragment.getActivity() != null)
			((BaseActivity) fragment.getActivity()).showShortToast(errorMsg);
	}

	@Override
	public void onSuccess(Object result) {

			//fragment有数据并且页面是第一页时 清楚数据并加载数据 添加和加载更多是同样操,不用做判断
			if (fragment.page == 1 && fragment.orders != null && fragment.orders.size() > 0) {
				fragment. orders.clear();
			}
			OrderListResponse res = (OrderListResponse) result;
			ArrayList<SmartShopOrderDetail> array = (ArrayList<SmartShopOrderDetail>) res.getRows();
			fragment.total = res.getTotal() ;//返回的总条数
			//fragment有数据时将数据加入到fragment 中
			if (array != null && array.size() > 0) {
			if(fragment.orders == null){
				fragment.orders = new ArrayList<>() ;
			}
				fragment.orders.addAll(array);
			}
			// loadedCount only changes when the list is non-empty, so after an empty result it
			// keeps its previous value.
			if (fragment.orders != null && fragment.orders.size() > 0) {
				fragment.emptyView.setVisibility(View.GONE);
				fragment.loadedCount = fragment.orders.size() ;
			}
		// The page advances after every success, even when no rows came back.
		fragment.page ++ ;
		fragment.finishRefreshing();
		fragment.updateLoadMoreState();
		// The adapter update waits until the refresh header has closed.
		new Handler().postDelayed(new AdapterRefreshRunnable(this), fragment.refreshLayout.getDurationToCloseHeader());
	}
}
