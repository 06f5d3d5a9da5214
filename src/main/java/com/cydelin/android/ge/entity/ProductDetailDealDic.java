/*
 * Public-field record for one special-service entry, which ProductDetail holds as dealDic. It has
 * no behavior of its own.
 */
package com.cydelin.android.ge.entity;

public class ProductDetailDealDic {

	/**
	 * 交易ID
	 */
	public String refrenceId;

	/**
	 * 交易No
	 */
	public int dealNo;

	/**
	 * 交易Name
	 */
	public String dealName;

	/**
	 * 交易icon
	 */
	public String dealIcon;

	/**
	 * 交易排序号
	 */
	public int dealOrder;

	/**
	 * 是否删除
	 */
	public boolean delFlag;
}
