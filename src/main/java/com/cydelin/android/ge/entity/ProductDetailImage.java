package com.cydelin.android.ge.entity;

/**
 * main is a Boolean, so it can be null as well as true or false.
 */
public class ProductDetailImage {
	/**
	 * 创建者IP
	 */
	public int createIp;

	/**
	 * 创建时间
	 */
	public long createTime;

	/**
	 * 域名
	 */
	public String domainName;

	/**
	 * 图名称
	 */
	public String imageName;

	/**
	 * 是否主图
	 */
	public Boolean main;

	/**
	 * 图片排序
	 */
	public int orderId;

	/**
	 * 图片名
	 */
	public String photoName;

	/**
	 * 商品Id
	 */
	public String productId;

	/**
	 * 外键ID
	 */
	public String refrenceId;
}
