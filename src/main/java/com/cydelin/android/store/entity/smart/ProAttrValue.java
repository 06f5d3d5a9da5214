/*
 * Persisted attribute value row mapped to the ProAttrValue table and keyed by refrenceId, carrying
 * an int attributeNo and a string value.
 */
package com.cydelin.android.store.entity.smart;

import com.cydelin.android.utils.db.annotation.Column;
import com.cydelin.android.utils.db.annotation.Id;
import com.cydelin.android.utils.db.annotation.Table;

/**
 * 类名: ProAttrValue.java
 * 描述: 属性值表
 */
@Table(name = "ProAttrValue")
public class ProAttrValue {
    @Column(column = "attributeNo")
    private int attributeNo;
    @Column(column = "attributeValue")
    private String attributeValue;
    @Id
    @Column(column = "refrenceId")
    private String refrenceId;

    /**
     * Equality uses refrenceId alone, so attributeNo and attributeValue play no part. This
     * object's refrenceId must be non-null, or a NullPointerException is thrown.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProAttrValue))
            return false;
        ProAttrValue item = (ProAttrValue) o;
        return refrenceId.equals(item.refrenceId);
    }

    public int getAttributeNo() {
        return attributeNo;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public String getRefrenceId() {
        return refrenceId;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        // Matches equals by hashing only refrenceId: 17 * 37 = 629 plus the string hash, so "b"
        // (hash 98) gives 727.
        hash = hash * 37 + refrenceId.hashCode();
        return hash;
    }

    public void setAttributeNo(int attributeNo) {
        this.attributeNo = attributeNo;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setRefrenceId(String refrenceId) {
        this.refrenceId = refrenceId;
    }

}
