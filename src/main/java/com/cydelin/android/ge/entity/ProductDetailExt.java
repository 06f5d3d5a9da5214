package com.cydelin.android.ge.entity;

/**
 * Extended product data. productStore here is an int, while ProductDetail.productStore is a
 * String.
 */
public class ProductDetailExt {
	/**
	 * 激活标志
	 */
	public int activitySort;
	/**
	 * 删除标识
	 */
	public boolean delFlag;
	/**
	 * 最小库存
	 */
	public int minStore;
	/**
	 * 排序名称
	 */
	public String orderName;
	/**
	 * 选择类型
	 */
	public int orderSelect;

	/**
	 * 补丁标识
	 */
	public String patchMark;
	/**
	 * 产品负责人
	 */
	public String productBear;
	/**
	 * 是否精品
	 */
	public boolean productGroom;
	/**
	 * 当前库存
	 */
	public int productStore;
	/**
	 * 商品重量
	 */
	public float productWeight;
	/**
	 * 外键ID
	 */
	public String refrenceId;
	/**
	 * 是否样品
	 */
	public boolean sample;
	/**
	 * 是否打开
	 */
	public boolean show;
	/**
	 * 起定数量
	 */
	public int startNum;
	/**
	 * 停止状态
	 */
	public int stopState;

	/**
	 * 商品模板id
	 */
	public String tempId;
	/**
	 * 置顶时间
	 */
	public long topTime;
}
