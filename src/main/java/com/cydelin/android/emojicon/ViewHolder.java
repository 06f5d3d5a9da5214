/*
 * Caches a row's icon TextView, so recycled rows skip findViewById.
 */
package com.cydelin.android.emojicon;

import android.widget.TextView;

class ViewHolder {

	final EmojiconAdapter adapter;
	TextView iconView;
	
	ViewHolder(EmojiconAdapter adapter) {
		this.adapter = adapter;
	}
}
