/*
 * Holds a shop's id, name, module id and camera device list as a serializable bean.
 */
package com.cydelin.android.store.entity;

import java.io.Serializable;
import java.util.List;

public class ShopsEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	private String shopId;
	private String shopName;
	private String moduleId;
	/**
	 * A null or empty list makes ShopClickListener show a no-camera toast instead of opening the
	 * camera popup.
	 */
	private List<MacsEntity> macs;
	
	
	public List<MacsEntity> getMacs() {
		return macs;
	}
	public String getModuleId() {
		return moduleId;
	}
	public String getShopId() {
		return shopId;
	}
	public String getShopName() {
		return shopName;
	}
	public void setMacs(List<MacsEntity> macs) {
		this.macs = macs;
	}
	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	

}
