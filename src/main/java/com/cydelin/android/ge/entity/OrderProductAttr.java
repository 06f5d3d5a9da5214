/*
 * Groups an attribute's id and name with the list of item values it offers.
 */
package com.cydelin.android.ge.entity;

import java.util.ArrayList;

public class OrderProductAttr {

	public String attrbuteId;

	public String attrbuteName;

	public ArrayList<OrderProductAttrItem> attrModel;
}
