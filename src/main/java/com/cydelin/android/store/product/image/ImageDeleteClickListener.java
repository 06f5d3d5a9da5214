package com.cydelin.android.store.product.image;

import android.view.View;

/**
 * Forwards a delete-badge tap for one grid position to the adapter's listener.
 */
class ImageDeleteClickListener implements View.OnClickListener {
	final ProductImageAdapter adapter;
	final int position;

	ImageDeleteClickListener(ProductImageAdapter a, int p) {
		adapter = a;
		position = p;
	}

	@Override
	public void onClick(View arg0) {
		adapter.deleteListener.onDeleteClick(position);
	}
}
