/*
 * Serializable record that links a real shop and a dealer to one business category.
 */
package com.cydelin.android.ge.entity;

public class RealShopCategory implements java.io.Serializable {
	public long createTime;
	public String dealName;
	public String dealNo;
	public String refrenceId;
	public String dealerId;
	public String realShopId;
}
