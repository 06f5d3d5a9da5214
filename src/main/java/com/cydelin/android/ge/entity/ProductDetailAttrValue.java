package com.cydelin.android.ge.entity;

/**
 * Links an attribute value to a product and, when skuAttr is true, to one SKU.
 */
public class ProductDetailAttrValue {

	/** 属性ID */
	public String attributeId;

	/** 属性值ID */
	public String attributeItemId;

	/** 删除状态 */
	public boolean delFlag;

	/** 属性值 */
	public String extAttributeValue;

	/** 商品ID */
	public String productId;

	/** 商品skuID */
	public String productSkuId;

	/** 外键ID */
	public String refrenceId;

	/** 是否sku属性 */
	public boolean skuAttr;

	/** 排序号 */
	public int sortOrder;

	/** 类型 */
	public int type;
}
