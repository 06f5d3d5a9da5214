/*
 * Dialog click handler that asks the fragment to delete the product it was created for.
 */
package com.cydelin.android.ge.favorite.ui;

import android.content.DialogInterface;

import com.cydelin.android.ge.entity.CollectProduct;

 class ProductDeleteListener implements DialogInterface.OnClickListener {
	final CollectProductFragment fragment;
	private CollectProduct product;
	public ProductDeleteListener(CollectProductFragment fragment, CollectProduct product) {
		this.fragment =fragment;
		this.product = product;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// Only the first dialog item (index 0) deletes; any other choice does nothing.
		case 0:
			fragment.deleteProduct(product);
			break;
		default:
			break;
		}
	}
}
