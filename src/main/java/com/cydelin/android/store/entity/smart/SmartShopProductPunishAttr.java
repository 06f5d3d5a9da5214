/*
 * Holds one product attribute or attribute value: an id, display text, three boolean flags and an
 * optional list of child values of the same type, so one attribute can carry its own values. Two
 * instances are equal when their salerRefrenceId strings are equal, whatever their text, flags or
 * children, and hashCode follows the same id.
 */
package com.cydelin.android.store.entity.smart;

import java.util.ArrayList;

public class SmartShopProductPunishAttr {
	private String salerRefrenceId;
	private String getext;

	private boolean isNull;

	/**
	 * Child values of this attribute; the setter stores the list it is given as is.
	 */
	private ArrayList<SmartShopProductPunishAttr> attrValues;

	private boolean isCustorm;

	public ArrayList<SmartShopProductPunishAttr> getAttrValues() {
		return attrValues;
	}

	public void setAttrValues(ArrayList<SmartShopProductPunishAttr> attrValues) {
		this.attrValues = attrValues;
	}

	private boolean isCustormBtn;

	public String getSalerRefrenceId() {
		return salerRefrenceId;
	}

	public void setSalerRefrenceId(String salerRefrenceId) {
		this.salerRefrenceId = salerRefrenceId;
	}

	public String getGetext() {
		return getext;
	}

	public void setGetext(String getext) {
		this.getext = getext;
	}

	public boolean isNull() {
		return isNull;
	}

	public void setNull(boolean isNull) {
		this.isNull = isNull;
	}

	public boolean isCustorm() {
		return isCustorm;
	}

	public void setCustorm(boolean isCustorm) {
		this.isCustorm = isCustorm;
	}

	public boolean isCustormBtn() {
		return isCustormBtn;
	}

	public void setCustormBtn(boolean isCustormBtn) {
		this.isCustormBtn = isCustormBtn;
	}

	@Override
	public boolean equals(Object o) {
		boolean flag;

		if (!(o instanceof SmartShopProductPunishAttr)) {
			flag = false;
		} else {
			SmartShopProductPunishAttr tmp = (SmartShopProductPunishAttr) o;
			// Both equals and hashCode dereference salerRefrenceId, so it must be set before
			// instances are compared or used as hash keys.
			flag = salerRefrenceId.equals(tmp.salerRefrenceId);
		}

		return flag;
	}

	/**
	 * The value's text, as the price rows name their attributes.
	 */
	@Override
	public String toString() {
		return getext;
	}

	@Override
	public int hashCode() {
		// A fixed char seed plus the id's hash, so equal ids always give equal hashes, as equals
		// requires.
		int result = '\u0275';
		result = result + salerRefrenceId.hashCode();

		return result;
	}

}
