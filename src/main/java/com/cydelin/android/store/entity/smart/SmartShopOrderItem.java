/*
 * Carries one product line of an order, as SmartShopOrderDetail.ordersList holds it: title, image,
 * product number, chosen attributes, unit price, quantity and discount, with paired getters and
 * setters and no logic.
 */
package com.cydelin.android.store.entity.smart;

import java.io.Serializable;

/**
 * 订单中的一件商品. price and privilege are decimal strings.
 */
public class SmartShopOrderItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String refrenceId;// 唯一标识
	private String productTitle;// 商品标题
	private String productImage;// 商品图片
	private String productNo;// 商品货号
	private String allAttrbuteAppendStr;// 选中的属性
	/**
	 * This is a decimal string like the order's money values; for example, new BigDecimal("9.90")
	 * multiplied by a quantity of 3 gives 29.70 exactly.
	 */
	private String price;// 单价
	private int quantity;// 数量
	/**
	 * Also a decimal string; a null or empty value makes new BigDecimal throw, so test it first.
	 */
	private String privilege;// 优惠

	public String getRefrenceId() {
		return refrenceId;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public String getProductImage() {
		return productImage;
	}

	public String getProductNo() {
		return productNo;
	}

	public String getAllAttrbuteAppendStr() {
		return allAttrbuteAppendStr;
	}

	public String getPrice() {
		return price;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getPrivilege() {
		return privilege;
	}

	public void setRefrenceId(String refrenceId) {
		this.refrenceId = refrenceId;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public void setAllAttrbuteAppendStr(String allAttrbuteAppendStr) {
		this.allAttrbuteAppendStr = allAttrbuteAppendStr;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setPrivilege(String privilege) {
		this.privilege = privilege;
	}
}
