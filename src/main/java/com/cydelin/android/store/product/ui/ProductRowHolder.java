/*
 * View holder with the same child-view fields as ProductListItemHolder, tied to a
 * ProductListFragment instead of the search adapter.
 */
package com.cydelin.android.store.product.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ProductRowHolder {
	final ProductListFragment owner;

	ProductRowHolder(ProductListFragment owner) {
		this.owner = owner;
	}

	ImageView picture;
	CheckBox checkBox;
	TextView titleText, priceText, productNoText, storeText;
}
