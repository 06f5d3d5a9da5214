/*
 * Serializable holder for one shop product shared in a chat. CollectProduct.getAttachObj fills it
 * from a favourite, copying productTitle into title and productImage into photo, and it travels as
 * the attachment of a CHAT_PRODUCT message. Every field is a String, price included, so nothing
 * here parses or formats numbers.
 */
package com.cydelin.android.ge.entity;

import java.io.Serializable;

/**
 * 聊天中发送的店铺商品 (CHAT_PRODUCT attachment; also the JSON a web page hands to sendProduct).
 */
public class MProductItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String productId;// 商品标识
	private String shopId;// 店铺标识
	private String shopName;// 店铺名称
	private String title;// 商品标题
	private String price;// 价格
	private String photo;// 商品图片
	/**
	 * CollectProduct.getAttachObj never sets this, so it stays null on attachments built from a
	 * favourite.
	 */
	private String zttxDealerId;// 经销商标识

	public String getProductId() {
		return productId;
	}

	public String getShopId() {
		return shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getPhoto() {
		return photo;
	}

	public String getZttxDealerId() {
		return zttxDealerId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setZttxDealerId(String zttxDealerId) {
		this.zttxDealerId = zttxDealerId;
	}
}
