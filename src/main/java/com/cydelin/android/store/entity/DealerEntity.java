/*
 * Holds a dealer's id, name, modules and shops as a serializable bean with plain getters and
 * setters; no setter copies or checks its argument, so the lists are shared by reference.
 */
package com.cydelin.android.store.entity;

import java.io.Serializable;
import java.util.List;

public class DealerEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dealerId;
	private String dealerName;
	private List<ModulesEntity> modules;
	/**
	 * May be null; DealerListAdapter counts a null list as zero shops.
	 */
	private List<ShopsEntity> shops;

	public String getDealerId() {
		return dealerId;
	}

	public String getDealerName() {
		return dealerName;
	}

	public List<ModulesEntity> getModules() {
		return modules;
	}

	public List<ShopsEntity> getShops() {
		return shops;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public void setModules(List<ModulesEntity> modules) {
		this.modules = modules;
	}

	public void setShops(List<ShopsEntity> shops) {
		this.shops = shops;
	}
}
