/*
 * Public-field serializable bean of category data, held in a DealerShop's category list.
 */
package com.cydelin.android.ge.entity;

public class DealerShopCategory implements java.io.Serializable {
    public long createTime; // 创建时间
    public String dealerId;
    public String realShopId;
    public String dealNo;
    public String refrenceId;
    public String dealName;
}
