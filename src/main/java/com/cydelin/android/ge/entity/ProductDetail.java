package com.cydelin.android.ge.entity;

import java.util.ArrayList;

/**
 * Product page model. The three lists start empty rather than null.
 */
public class ProductDetail {
	/**
	 * 品牌id
	 */
	public String brandId;

	/**
	 * 品牌名称
	 */
	public String brandsName;

	/**
	 * 品牌id
	 */
	public String brandsId;

	/**
	 * 创建时间
	 */
	public long createTime;

	/**
	 * 是否删除
	 */
	public boolean delFlag;

	/**
	 * 商品图片域名
	 */
	public String domainName;

	/**
	 * Field meaning is not shown here.
	 */
	public boolean resultant;

	/**
	 * 移动设备的meta描述
	 */
	public String mobileMetaDesc;

	/**
	 * 商品别名
	 */
	public String productAlias;

	/**
	 * 商品分类
	 */
	public int productCate;

	/**
	 * 商品扩展信息
	 */
	public ProductDetailExt productExtInfo;

	/**
	 * 商品图片
	 */
	public String productImage;

	/**
	 * 图片
	 */
	public ArrayList<ProductDetailImage> productImageList = new ArrayList<ProductDetailImage>();

	/**
	 * 商品编号
	 */
	public String productNo;

	/**
	 * 商品价格
	 */
	public String productPrice;

	/**
	 * 是否包邮
	 */
	public int productCarry;

	/**
	 * 商品库存
	 */
	public String productStore;

	/**
	 * 商品标题
	 */
	public String productTitle;

	/**
	 * 国内采购（进出口标识） 1 国内 0国外采购
	 */
	public int isMixWholesale;

	/**
	 * 国内采购 最小起订量
	 */
	public int mixStartNum;

	/**
	 * 国内采购 最小起订金额
	 */
	public int mixStartPay;

	/**
	 * 商品属性值
	 */	
	public ArrayList<ProductDetailAttrValue> productAttrValueList = new ArrayList<ProductDetailAttrValue>();
	/**
	 * 商品sku
	 */
	public ArrayList<ProductDetailSku> productSkuList = new ArrayList<ProductDetailSku>();
	/**
	 * 外键
	 */
	public String refrenceId;

	/**
	 * 批发销售价格
	 */
	public String salePrice;

	/**
	 * 商品来源
	 */
	public int source;

	/**
	 * 禁用状态 2 正常
	 */
	public String stateSet;

	/**
	 * 更新时间
	 */
	public long updateTime;

	public boolean wholesale;
	
	/**
	 * 特殊服务
	 */	
	public ProductDetailDealDic dealDic;

	/**
	 * 是否支持交易 0不支持 1 支持
	 */
	public int dealNo;

}
