/*
 * Public-field holder of one attribute item: id, text and icon strings, an int order and state,
 * and a delete flag.
 */
package com.cydelin.android.store.entity.smart;

/**
 * 类名：ProductAttrItemEntity.java
 * 描述：属性基本参数
 */
public class ProductAttrItemEntity {
    public String attributeIcon;
    public String attributeId;
    public String attributeItem;
    public int attributeOrder;
    public boolean delFlag;
    public String refrenceId;
    public int state;

}
