/*
 * Serializable bean pairing a seller code with a list of MProductItem entries, through plain
 * getters and setters.
 */
package com.cydelin.android.ge.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MProducts implements Serializable {

	private static final long serialVersionUID = 1L;
	private String salerUserCode;
	/**
	 * Starts empty, and getProductList returns this same list, so callers that add items change
	 * this object until setProductList swaps the reference.
	 */
	private List<MProductItem> productList = new ArrayList<MProductItem>();

	public List<MProductItem> getProductList() {
		return productList;
	}

	public String getSalerUserCode() {
		return salerUserCode;
	}

	public void setProductList(List<MProductItem> productList) {
		this.productList = productList;
	}

	public void setSalerUserCode(String salerUserCode) {
		this.salerUserCode = salerUserCode;
	}

}
