/*
 * Click handler for one child category chip. It returns the chosen child as the "obj" extra and
 * its parent as "extra" with RESULT_OK, then closes the picker.
 */
package com.cydelin.android.store.product.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydelin.android.ge.entity.WShopCategory;

class CategoryClickListener implements View.OnClickListener {
	final ProductTypeActivity activity;
	final WShopCategory child, parent;

	CategoryClickListener(ProductTypeActivity activity, WShopCategory child, WShopCategory parent) {
		this.activity = activity;
		this.child = child;
		this.parent = parent;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		WShopCategory category = child;
		intent.putExtra("obj", category);
		intent.putExtra("extra", parent);
		// The result has to be set before finish for the calling activity to receive it.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
