/*
 * Public-field record for one product SKU, the element type of ProductDetail's SKU list. It holds
 * values exactly as they are assigned.
 */
package com.cydelin.android.ge.entity;

public class ProductDetailSku {

	public String attrItemIds;

	public String brandsId;

	public long createTime;

	public boolean delFlag;

	public String productId;

	public String productSkuName;

	public String productSkuNo;

	public int quantity;

	public String refrenceId;

	public int source;

	public long updateTime;

	public String ygPrice;
}
