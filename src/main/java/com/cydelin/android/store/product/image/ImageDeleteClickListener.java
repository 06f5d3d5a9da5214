/*
 * Click listener for an image cell's delete button that forwards the position captured when the
 * cell was built to the adapter's delete listener.
 */
package com.cydelin.android.store.product.image;

import android.view.View;

class ImageDeleteClickListener implements View.OnClickListener {
	final ProductImageAdapter adapter;
	final int position;

	ImageDeleteClickListener(ProductImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		adapter.deleteListener.onDeleteClick(position);
	}
}
