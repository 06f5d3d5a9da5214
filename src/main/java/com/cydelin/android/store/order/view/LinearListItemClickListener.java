/*
 * Callback contract for taps on items of a LinearListView, reporting the tapped child view, its
 * position and id.
 */
package com.cydelin.android.store.order.view;

import android.view.View;

public interface LinearListItemClickListener {
	void onItemClick(LinearListView parent, View view, int position, long id);
}
