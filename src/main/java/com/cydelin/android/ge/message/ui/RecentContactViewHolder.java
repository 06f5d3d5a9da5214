/*
 * Keeps a recent-contact row's avatar and name views so that RecentContactsAdapter can bind a
 * reused row without lookups.
 */
package com.cydelin.android.ge.message.ui;

import android.widget.ImageView;
import android.widget.TextView;

class RecentContactViewHolder {
	ImageView headerImg;
	TextView nameView;
	final RecentContactsAdapter adapter;

	RecentContactViewHolder(RecentContactsAdapter adapter) {
		this.adapter = adapter;
	}

}
