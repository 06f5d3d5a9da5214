/*
 * Serializable bean tying a shop id to a list of MShopDynamicItem entries, through plain getters
 * and setters.
 */
package com.cydelin.android.ge.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MShopDynamic implements Serializable {

	private static final long serialVersionUID = 1L;

	private String rshopId;

	/**
	 * Starts empty and is returned by reference, so additions through getNewsList change this
	 * object directly.
	 */
	private List<MShopDynamicItem> newsList = new ArrayList<MShopDynamicItem>();

	public List<MShopDynamicItem> getNewsList() {
		return newsList;
	}

	public String getRshopId() {
		return rshopId;
	}

	public void setNewsList(List<MShopDynamicItem> newsList) {
		this.newsList = newsList;
	}

	public void setRshopId(String rshopId) {
		this.rshopId = rshopId;
	}

}
