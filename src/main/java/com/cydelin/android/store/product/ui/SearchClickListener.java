/*
 * Search button handler that calls runSearch, which checks the keyword before any request is sent.
 */
package com.cydelin.android.store.product.ui;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final ProductSearchActivity activity;

	SearchClickListener(ProductSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.runSearch();
	}
}
