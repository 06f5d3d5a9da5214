/*
 * Holds the one value the shop-creation answer returns, the new shop's id, as a serializable bean.
 */
package com.cydelin.android.store.entity;

import java.io.Serializable;

/**
 * 开店结果：新店铺的标识
 */
public class CreateShopInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String shopId;// 店铺标识

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
}
