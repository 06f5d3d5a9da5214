package com.cydelin.android.ge.entity;

import com.cydelin.android.im.entity.MessageType;

import java.io.Serializable;

/**
 * 收藏的商品 (a row of the favourites list, type 1). productImage is a path relative to the server.
 */
public class CollectProduct implements Serializable {

	private static final long serialVersionUID = 1L;
	private String refrenceId;// 收藏标识
	private String productId;// 商品标识
	private String shopId;// 店铺标识
	private String shopName;// 店铺名称
	private String productTitle;// 商品标题
	private String productImage;// 商品图片
	private String salePrice;// 售价
	private long collectTime;// 收藏时间

	public String getRefrenceId() {
		return refrenceId;
	}

	public String getProductId() {
		return productId;
	}

	public String getShopId() {
		return shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public String getProductImage() {
		return productImage;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public long getCollectTime() {
		return collectTime;
	}

	public void setRefrenceId(String refrenceId) {
		this.refrenceId = refrenceId;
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

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public void setCollectTime(long collectTime) {
		this.collectTime = collectTime;
	}

	/**
	 * A favourite product is sent into a chat as a product message.
	 */
	public MessageType getMsgType() {
		return MessageType.CHAT_PRODUCT;
	}

	/**
	 * The product message's attachment, built from this favourite.
	 */
	public Object getAttachObj() {
		MProductItem item = new MProductItem();
		item.setProductId(productId);
		item.setShopId(shopId);
		item.setShopName(shopName);
		item.setTitle(productTitle);
		item.setPrice(salePrice);
		item.setPhoto(productImage);
		return item;
	}
}
