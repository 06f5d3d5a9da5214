/*
 * View holder that caches a search-result row's child views, so ProductListAdapter looks them up
 * only once per inflated row.
 */
package com.cydelin.android.store.product.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ProductListItemHolder {
	final ProductListAdapter adapter;

	ProductListItemHolder(ProductListAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView picture;
	CheckBox checkBox;
	TextView titleText, priceText, productNoText, storeText;
}
