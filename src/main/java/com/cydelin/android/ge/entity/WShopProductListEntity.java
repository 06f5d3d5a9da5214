package com.cydelin.android.ge.entity;

import java.io.Serializable;

/**
 * 经销商品列表类
 */
public class WShopProductListEntity implements Serializable{

	/**
	 * Keeping serialVersionUID fixed lets serialized instances stay readable after compatible
	 * field changes.
	 */
	private static final long serialVersionUID = 1L;

	public String refrenceId; // 商品id
	public String shopId; // 商品店铺id
	public String imageUrl; // 商品图片地址
	public String name; // 商品名称
	public String price; // 商品价格
	public String shopName; // 商铺名称
	public String distanceText; // 商铺距离

}
