/*
 * Caches the row views of one CamaraListAdapter item so recycled rows skip repeated findViewById
 * lookups.
 */
package com.cydelin.android.store.camara.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CamaraViewHolder {
	TextView shopName;
	TextView camaraName;
	ImageView image;
	RelativeLayout layout;
	final CamaraListAdapter adapter;

	CamaraViewHolder(CamaraListAdapter adapter) {
		this.adapter = adapter;
	}
}
