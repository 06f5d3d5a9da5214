/*
 * Public-field serializable bean for one shop record. Its category entries and product items sit
 * in two lists that start empty rather than null.
 */
package com.cydelin.android.ge.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分销信息
 */
public class DealerShop implements Serializable {
	public String refrenceId;
	public long createTime;// 创建时间
	public long updateTime;// 更新时间
	public String userId;// 店铺code
	public long endTime;
	public int shopState;
	public int delState;
	public String shopMark;// 店铺标签
	public String shopName;// 店铺名称
	public String userMobile;// 账号
	public String shopLogo;// 店铺logo
	public String address;// 店铺地址
	public String hotline;// 店铺电话
	/**
	 * Coordinates are strings, not numbers, so callers parse them before use.
	 */
	public String gpsX;// 经度
	public String gpsY;// 纬度
	public String backImage;// 店铺背景
	public int approveState;// 审核状态
	public String approveMemo;// 审核说明
	public String provinceName;
	public String cityName;
	public String areaName;
	public String areaNo;

	/**
	 * Both lists start empty, so a shop with no categories or products can be iterated without a
	 * null check.
	 */
	public List<DealerShopCategory> dealerShopCategorys=new ArrayList<DealerShopCategory>();
	public List<SmartShopProductListItem> productInfos=new ArrayList<SmartShopProductListItem>();
}
