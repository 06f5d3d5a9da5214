/*
 * Parcelable node of a shop category tree, where each node carries its own list of child nodes.
 * writeToParcel and the Parcel constructor handle the same fields in the same order and recurse
 * into the children through CREATOR. Equality and hashing use refrenceId alone.
 */
package com.cydelin.android.ge.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WShopCategory implements Parcelable {

	/**
	 * Not consulted by Parcelable, which relies on the field order in writeToParcel rather than on
	 * a version id.
	 */
	private static final long serialVersionUID = 1L;

	public WShopCategory() {

	}

	/**
	 * Reads the fields in the order writeToParcel writes them, then fills a new child list. Each
	 * child is built through CREATOR, which calls this constructor again, so the whole subtree is
	 * rebuilt.
	 */
	WShopCategory(Parcel in) {
		refrenceId = in.readString();
		dealName = in.readString();
		dealIcon = in.readString();
		dealOrder = in.readInt();
		dealNo = in.readInt();
		// children has no initializer, so this branch creates the list that readTypedList then
		// fills.
		if (children == null) {
			children = new ArrayList<WShopCategory>();
		}
		in.readTypedList(children, CREATOR);
	}

	public String refrenceId;

	public List<WShopCategory> children;

	public String dealName;

	public String dealIcon;

	public int dealOrder;

	public int dealNo;

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o instanceof WShopCategory) {
			WShopCategory category = (WShopCategory) o;
			// Matches only on refrenceId. Two categories with the same id but different names or
			// children are equal.
			result = refrenceId.equals(category.refrenceId);
		}
		return result;
	}

	public List<WShopCategory> getChildren() {
		return children;
	}

	public String getDealIcon() {
		return dealIcon;
	}

	public String getDealName() {
		return dealName;
	}

	public int getDealNo() {
		return dealNo;
	}

	public int getDealOrder() {
		return dealOrder;
	}

	public String getRefrenceId() {
		return refrenceId;
	}

	@Override
	public int hashCode() {
		int result = 17;
		result = 37 * result + refrenceId.hashCode();
		return result;
	}

	public void setChildren(List<WShopCategory> children) {
		this.children = children;
	}

	public void setDealIcon(String name) {
		dealIcon = name;
	}

	public void setDealName(String name) {
		dealName = name;
	}

	public void setDealNo(int name) {
		dealNo = name;
	}

	public void setDealOrder(int name) {
		dealOrder = name;
	}

	public void setRefrenceId(String name) {
		refrenceId = name;
	}

	public static final Creator<WShopCategory> CREATOR = new Parcelable.Creator<WShopCategory>() {

		@Override
		public WShopCategory createFromParcel(Parcel source) {
			return new WShopCategory(source);
		}

		@Override
		public WShopCategory[] newArray(int size) {
			return new WShopCategory[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(refrenceId);
		dest.writeString(dealName);
		dest.writeString(dealIcon);
		dest.writeInt(dealOrder);
		dest.writeInt(dealNo);
		// Writing has a side effect: a null child list is replaced with an empty one on this
		// object. As a result, a category read back from a parcel always has a non-null, possibly
		// empty, children list.
		if (children == null) {
			children = new ArrayList<WShopCategory>();
		}
		dest.writeTypedList(children);
	}

}
