/*
 * Receives the position of a grid image whose delete button was tapped.
 */
package com.cydelin.android.store.product.image;

public interface ImageDeleteListener {
	void onDeleteClick(int position);
}
