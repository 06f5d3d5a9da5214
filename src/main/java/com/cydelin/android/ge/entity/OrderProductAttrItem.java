/*
 * Describes one selectable attribute value. Equality and hashing use only vid, so two items with
 * the same vid count as one item in sets and lists even if their icon, text or params differ.
 */
package com.cydelin.android.ge.entity;

import java.util.ArrayList;

public class OrderProductAttrItem {

	public String icon;

	public String vid;

	public String v;

	public ArrayList<String> params;

	@Override
	public boolean equals(Object object) {
		boolean result = false;
		if (object instanceof OrderProductAttrItem) {
			OrderProductAttrItem other = (OrderProductAttrItem) object;
			// Compares vid alone. hashCode folds in the same field, which keeps the equals and
			// hashCode contract intact.
			result = vid.equals(other.vid);
		}
		return result;
	}

	@Override
	public int hashCode() {
		int result = 17;
		result = 37 * result + vid.hashCode();
		return result;
	}
}
