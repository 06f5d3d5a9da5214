/*
 * Persisted dictionary row whose fields are stored in like-named columns of the DealDic table,
 * with refrenceId marked as the id. Identity rests on refrenceId alone, because equals and
 * hashCode read only that field. So two rows with different names, levels or parents but the same
 * refrenceId count as one in sets and maps.
 */
package com.cydelin.android.store.entity.smart;

import com.cydelin.android.utils.db.annotation.Column;
import com.cydelin.android.utils.db.annotation.Id;
import com.cydelin.android.utils.db.annotation.Table;

/**
 * 类名: DealDic.java
 * 描述: 字典
 */
@Table(name = "DealDic")
public class DealDic {
    @Column(column = "dealIcon")
    private String dealIcon;
    @Column(column = "dealLevel")
    private int dealLevel;
    @Column(column = "dealName")
    private String dealName;
    @Id
    @Column(column = "refrenceId")
    private String refrenceId;
    @Column(column = "dealNo")
    private int dealNo;
    @Column(column = "parentId")
    private String parentId;

    /**
     * This object's refrenceId must be non-null here or a NullPointerException is thrown; a null
     * refrenceId on the other object just gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DealDic))
            return false;
        DealDic item = (DealDic) o;
        return refrenceId.equals(item.refrenceId);
    }

    public String getDealIcon() {
        return dealIcon;
    }

    public int getDealLevel() {
        return dealLevel;
    }

    public String getDealName() {
        return dealName;
    }

    public int getDealNo() {
        return dealNo;
    }

    public String getParentId() {
        return parentId;
    }

    public String getRefrenceId() {
        return refrenceId;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        // For refrenceId "a" (hash 97) this gives 17 * 37 + 97 = 726; large string hashes wrap
        // around in int arithmetic.
        hash = hash * 37 + refrenceId.hashCode();
        return hash;
    }

    public void setDealIcon(String dealIcon) {
        this.dealIcon = dealIcon;
    }

    public void setDealLevel(int dealLevel) {
        this.dealLevel = dealLevel;
    }

    public void setDealName(String dealName) {
        this.dealName = dealName;
    }

    public void setDealNo(int dealNo) {
        this.dealNo = dealNo;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRefrenceId(String refrenceId) {
        this.refrenceId = refrenceId;
    }

}
