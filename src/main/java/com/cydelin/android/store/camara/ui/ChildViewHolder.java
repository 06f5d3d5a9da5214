/*
 * Caches the shop grid of a dealer child row so recycled rows reuse it.
 */
package com.cydelin.android.store.camara.ui;

import com.cydelin.android.widget.GridViewEx;

class ChildViewHolder {
	public GridViewEx gridView;
	final DealerListAdapter adapter;

	ChildViewHolder(DealerListAdapter adapter) {
		this.adapter = adapter;
	}
}
