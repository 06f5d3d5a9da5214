/*
 * Plain holder of two price strings, a store string and an attribute list that starts empty rather
 * than null.
 */
package com.cydelin.android.store.entity.smart;

import java.util.ArrayList;

/**
 * 类名：PriceAndStoreInfo.java
 */
public class PriceAndStoreInfo {
    public ArrayList<SmartShopProductPunishAttr> attrList = new ArrayList<SmartShopProductPunishAttr>();
    public String dpPrice;
    public String store;
    public String ygPrice;
}
