/*
 * Describes one product in a shop listing: brand, category, price strings, image, number, title, a
 * stock count and a boxed import flag. Identity rests on productId alone, since equals and
 * hashCode read nothing else. So collection operations that use them treat two entries with the
 * same productId as one product, even if prices or stock differ. Prices stay strings, so any
 * parsing or arithmetic happens outside this class.
 */
package com.cydelin.android.store.entity.smart;

/**
 * 类名：SmartShopLeadProductListItem
 * 描述：店铺商品
 */
public class SmartShopLeadProductListItem {
    /**
     * 品牌标志
     */
    private String brandsId;
    /**
     * 品牌名称
     */
    private String brandsName;
    /**
     * 栏目名称
     */
    private String cateNames;
    /**
     * 成本价格
     */
    private String costPrice;
    /**
     * 是否引入
     */
    private Boolean isImport;
    /**
     * 市场价格
     */
    private String marketPrice;
    /**
     * 商品标志
     */
    private String productId;
    /**
     * 商品图片
     */
    private String productImage;
    /**
     * 商品货号
     */
    private String productNo;
    /**
     * 商品库存
     */
    private int productStore;
    /**
     * 商品标题
     */
    private String productTitle;
    /**
     * 商品价格
     */
    private String salePrice;

    /**
     * Requires productId on this object to be non-null, otherwise a NullPointerException is
     * thrown; if only the other item's productId is null, the result is false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SmartShopLeadProductListItem)) {
            return false;
        }
        SmartShopLeadProductListItem item = (SmartShopLeadProductListItem) o;
        return productId.equals(item.productId);
    }

    public String getBrandsId() {
        return brandsId;
    }

    public String getBrandsName() {
        return brandsName;
    }

    public String getCateNames() {
        return cateNames;
    }

    public String getCostPrice() {
        return costPrice;
    }

    /**
     * Returns a Boolean that stays null until setIsImport is called, so unboxing it to boolean on
     * an unset item throws NullPointerException.
     */
    public Boolean getIsImport() {
        return isImport;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductNo() {
        return productNo;
    }

    public int getProductStore() {
        // Stock is a primitive int, so an unset value reads as 0 rather than null.
        return this.productStore;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getSalePrice() {
        return salePrice;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        // Same key as equals: 17 * 37 = 629 plus productId's hash, so productId "A" (hash 65)
        // gives 694.
        hash = hash * 37 + productId.hashCode();
        return hash;
    }

    public void setBrandsId(String brandsId) {
        this.brandsId = brandsId;
    }

    public void setBrandsName(String brandsName) {
        this.brandsName = brandsName;
    }

    public void setCateNames(String cateNames) {
        this.cateNames = cateNames;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    /**
     * 设置商品是否进货
     *
     * @param isImport
     */
    public void setIsImport(Boolean isImport) {
        this.isImport = isImport;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setProductStore(int productStore) {
        this.productStore = productStore;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

}
