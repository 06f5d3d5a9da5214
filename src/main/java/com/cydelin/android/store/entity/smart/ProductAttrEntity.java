/*
 * Public-field holder of an attribute's strings and flags plus its ProductAttrItemEntity list,
 * which stays null until assigned.
 */
package com.cydelin.android.store.entity.smart;

import java.util.ArrayList;

public class ProductAttrEntity {
    public String attributeDesc;
    public String attributeName;
    public String attributeNo;
    public boolean delFlag;
    public boolean isImgAttr;
    public ArrayList<ProductAttrItemEntity> itemList;
}
