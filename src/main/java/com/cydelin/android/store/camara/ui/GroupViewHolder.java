/*
 * Caches the dealer title view of a group row so recycled rows skip the lookup.
 */
package com.cydelin.android.store.camara.ui;

import android.widget.TextView;

class GroupViewHolder {
	public TextView titleView;
	final DealerListAdapter adapter;

	GroupViewHolder(DealerListAdapter adapter) {
		this.adapter = adapter;
	}
}
