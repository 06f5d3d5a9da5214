/*
 * Persisted product attribute row mapped to the ProAttribute table, each field stored in a column
 * of the same name and refrenceId marked as the id. Besides the name and mark strings, it carries
 * int fields for category, attribute number, deal number, image flag and order number. Equality
 * and hashing depend on refrenceId only, so rows that differ in every other field still collide as
 * one key in hash-based collections.
 */
package com.cydelin.android.store.entity.smart;

import com.cydelin.android.utils.db.annotation.Column;
import com.cydelin.android.utils.db.annotation.Id;
import com.cydelin.android.utils.db.annotation.Table;

/**
 * 类名: ProAttribute.java
 * 描述: 商品属性表
 */
@Table(name = "ProAttribute")
public class ProAttribute {

    @Column(column = "attributeCate")
    private int attributeCate;
    @Column(column = "attributeMark")
    private String attributeMark;
    @Column(column = "attributeName")
    private String attributeName;
    @Column(column = "attributeNo")
    private int attributeNo;
    @Column(column = "dealNo")
    private int dealNo;
    /**
     * Held as an int, so any value is accepted; nothing here limits it to two states.
     */
    @Column(column = "isImgAttr")
    private int isImgAttr;
    @Column(column = "orderNo")
    private int orderNo;
    @Id
    @Column(column = "refrenceId")
    private String refrenceId;

    /**
     * Two attributes are equal when their refrenceId strings match, whatever their name, order or
     * category. This object's refrenceId must be set first, or a NullPointerException is thrown.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProAttribute))
            return false;
        ProAttribute item = (ProAttribute) o;
        return refrenceId.equals(item.refrenceId);
    }

    public int getAttributeCate() {
        return attributeCate;
    }

    public String getAttributeMark() {
        return attributeMark;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public int getAttributeNo() {
        return attributeNo;
    }

    public int getDealNo() {
        return dealNo;
    }

    public int getIsImgAttr() {
        return isImgAttr;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public String getRefrenceId() {
        return refrenceId;
    }

    @Override
    public int hashCode() {
        // For refrenceId "1" (hash 49): 17 * 37 = 629, plus 49, gives 678, the same value any
        // equal ProAttribute yields.
        int hash = 17;
        hash = hash * 37 + refrenceId.hashCode();
        return hash;
    }

    public void setAttributeCate(int attributeCate) {
        this.attributeCate = attributeCate;
    }

    public void setAttributeMark(String attributeMark) {
        this.attributeMark = attributeMark;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public void setAttributeNo(int attributeNo) {
        this.attributeNo = attributeNo;
    }

    public void setDealNo(int dealNo) {
        this.dealNo = dealNo;
    }

    public void setIsImgAttr(int isImgAttr) {
        this.isImgAttr = isImgAttr;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setRefrenceId(String refrenceId) {
        this.refrenceId = refrenceId;
    }

}
