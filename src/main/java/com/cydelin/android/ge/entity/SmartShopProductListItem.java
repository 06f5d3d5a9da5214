/*
 * Serializable bean for one row of a shop's product list, with private fields behind plain
 * accessors. It declares no serialVersionUID, so Java computes one from the class shape, and any
 * field change breaks reading older serialized instances.
 */
package com.cydelin.android.ge.entity;

public class SmartShopProductListItem implements java.io.Serializable {
	private String brandsName;//品牌名称
	
	/**
	 * Boxed Boolean, so it can be null when no import flag was set. Unboxing the getter's result
	 * into a boolean would throw in that case.
	 */
	private Boolean isImport;//是否为进口商品
	
	private String productImage;//商品主图
	
	private String productNo;//商品编号
	
	private String productState;//商品状态
	
	/**
	 * Stock is a primitive int defaulting to 0, while prices and state are kept as strings.
	 */
	private int productStore;//商品库存
	
	private String productTitle;//商品标题
	
	private String refrenceId;//外键ID
	
	private String salePrice;//商品售价

	public String getBrandsName() {
		return brandsName;
	}

	public Boolean getIsImport() {
		return isImport;
	}

	public String getProductImage() {
		return productImage;
	}

	public String getProductNo() {
		return productNo;
	}

	public String getProductState() {
		return productState;
	}

	public int getProductStore() {
		return productStore;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public String getRefrenceId() {
		return refrenceId;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setBrandsName(String brandsName) {
		this.brandsName = brandsName;
	}

	public void setIsImport(Boolean isImport) {
		this.isImport = isImport;
	}

	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public void setProductState(String productState) {
		this.productState = productState;
	}

	public void setProductStore(int productStore) {
		this.productStore = productStore;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	public void setRefrenceId(String refrenceId) {
		this.refrenceId = refrenceId;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
}
