package com.cydelin.android.store.entity.smart;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单详情: the order and its items. Two details are equal when their orders have the same
 * refrenceId, so a copy that came back from the detail screen finds its entry in the order list.
 */
public class SmartShopOrderDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	private SmartShopOrder shopOrder;// 订单
	private ArrayList<SmartShopOrderItem> ordersList;// 订单商品

	public SmartShopOrder getShopOrder() {
		return shopOrder;
	}

	public ArrayList<SmartShopOrderItem> getOrdersList() {
		return ordersList;
	}

	public void setShopOrder(SmartShopOrder shopOrder) {
		this.shopOrder = shopOrder;
	}

	public void setOrdersList(ArrayList<SmartShopOrderItem> ordersList) {
		this.ordersList = ordersList;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SmartShopOrderDetail) || shopOrder == null) {
			return false;
		}
		SmartShopOrder other = ((SmartShopOrderDetail) o).shopOrder;
		return other != null && shopOrder.getRefrenceId() != null
				&& shopOrder.getRefrenceId().equals(other.getRefrenceId());
	}

	@Override
	public int hashCode() {
		return shopOrder == null || shopOrder.getRefrenceId() == null ? 0 : shopOrder.getRefrenceId().hashCode();
	}
}
