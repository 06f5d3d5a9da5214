package com.cydelin.android.ge.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Physical shop record. shopState takes one of the SHOP_STATE_ constants, and delState is a
 * separate int flag.
 */
public class RealShop implements Serializable {

	private static final long serialVersionUID = 1L;

	// 1启用，2未启用，3删除
	public static final int SHOP_STATE_ENABLE = 1;
	public static final int SHOP_STATE_UNABLE = 2;
	public static final int SHOP_STATE_DELETE = 3;

	// 店铺地址
	private String address;
	// 区县
	private String areaName;
	// 区县编码
	private String areaNo;
	// 城市名称
	private String cityName;
	// 创建时间
	private long createTime;
	// 是否删除
	private int delState;
	// ERP经销商ID
	private String erpDealerId;
	// erp的id
	private String erpShopId;
	// 地图定位X
	private String gpsX;
	// 地图定位Y
	private String gpsY;
	// 联系电话
	private String mobile;
	// 所在省份
	private String provinceName;
	// 经营类目
	private List<RealShopCategory> realShopCategory = new ArrayList<RealShopCategory>();
	// 经营类目ID
	private String realShopCategorys;
	// 外键id
	private String refrenceId;
	// 店铺logo
	private String shopLogo;
	// 商店的标准或描述。
	private String shopMark;
	// 店铺名称
	private String shopName;
	// 店铺状态
	private int shopState;
	// 操作人（真实门店编辑者）
	private String zttxDealerId;

	/**
	 * @return 店铺地址
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @return 区县
	 */
	public String getAreaName() {
		return areaName;
	}

	/**
	 * @return 区县编码
	 */
	public String getAreaNo() {
		return areaNo;
	}

	/**
	 * @return 城市名称
	 */
	public String getCityName() {
		return cityName;
	}

	/**
	 * @return 创建时间
	 */
	public long getCreateTime() {
		return createTime;
	}

	/**
	 * @return 是否删除
	 */
	public int getDelState() {
		return delState;
	}

	/**
	 * @return ERP经销商ID
	 */
	public String getErpDealerId() {
		return erpDealerId;
	}

	/**
	 * @return erp的id
	 */
	public String getErpShopId() {
		return erpShopId;
	}

	/**
	 * @return 地图定位X
	 */
	public String getGpsX() {
		return gpsX;
	}

	/**
	 * @return 地图定位Y
	 */
	public String getGpsY() {
		return gpsY;
	}

	/**
	 * @return 联系电话
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * @return 所在省份
	 */
	public String getProvinceName() {
		return provinceName;
	}

	/**
	 * @return 经营类目
	 */
	public List<RealShopCategory> getRealShopCategory() {
		// Returns the list itself, so changes made by the caller change this shop's categories.
		return realShopCategory;
	}

	/**
	 * @return 经营类目ID
	 */
	public String getRealShopCategorys() {
		return realShopCategorys;
	}

	/**
	 * @return 外键ID
	 */
	public String getRefrenceId() {
		return refrenceId;
	}

	/**
	 * @return 店铺logo
	 */
	public String getShopLogo() {
		return shopLogo;
	}

	/**
	 * @return 商店的标准或描述
	 */
	public String getShopMark() {
		return shopMark;
	}

	/**
	 * @return 店铺名称
	 */
	public String getShopName() {
		return shopName;
	}

	/**
	 * @return 店铺状态
	 */
	public int getShopState() {
		return shopState;
	}

	/**
	 * @return 操作人（真实门店编辑者）
	 */
	public String getZttxDealerId() {
		return zttxDealerId;
	}

	/**
	 * @param address
	 *            店铺地址
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @param areaName
	 *            区县
	 */
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	/**
	 * @param areaNo
	 *            区县编码
	 */
	public void setAreaNo(String areaNo) {
		this.areaNo = areaNo;
	}

	/**
	 * @param cityName
	 *            城市名称
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * @param createTime
	 *            创建时间
	 */
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	/**
	 * @param delState
	 *            是否删除
	 */
	public void setDelState(int delState) {
		this.delState = delState;
	}

	/**
	 * @param erpDealerId
	 *            ERP经销商ID
	 */
	public void setErpDealerId(String erpDealerId) {
		this.erpDealerId = erpDealerId;
	}

	/**
	 * @param erpShopId
	 *            erp的id
	 */
	public void setErpShopId(String erpShopId) {
		this.erpShopId = erpShopId;
	}

	/**
	 * @param gpsX
	 *            地图定位X
	 */
	public void setGpsX(String gpsX) {
		this.gpsX = gpsX;
	}

	/**
	 * @param gpsY
	 *            地图定位Y
	 */
	public void setGpsY(String gpsY) {
		this.gpsY = gpsY;
	}

	/**
	 * @param mobile
	 *            联系电话
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @param provinceName
	 *            所在省份
	 */
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	/**
	 * @param realShopCategory
	 *            经营类目
	 */
	public void setRealShopCategory(List<RealShopCategory> realShopCategory) {
		// Replaces the default empty list, and may set it to null.
		this.realShopCategory = realShopCategory;
	}

	/**
	 * @param realShopCategorys
	 *            经营类目ID
	 */
	public void setRealShopCategorys(String realShopCategorys) {
		this.realShopCategorys = realShopCategorys;
	}

	/**
	 * @param refrenceId
	 *            外键ID
	 */
	public void setRefrenceId(String refrenceId) {
		this.refrenceId = refrenceId;
	}

	/**
	 * @param shopLogo
	 *            店铺logo
	 */
	public void setShopLogo(String shopLogo) {
		this.shopLogo = shopLogo;
	}

	/**
	 * @param shopMark
	 *            商店的标准或描述
	 */
	public void setShopMark(String shopMark) {
		this.shopMark = shopMark;
	}

	/**
	 * @param shopName
	 *            店铺名称
	 */
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	/**
	 * @param shopState
	 *            店铺状态
	 */
	public void setShopState(int shopState) {
		this.shopState = shopState;
	}

	/**
	 * @param zttxDealerId
	 *            操作人（真实门店编辑者）
	 */
	public void setZttxDealerId(String zttxDealerId) {
		this.zttxDealerId = zttxDealerId;
	}

}
