/*
 * Caches a shop row's name TextView in the row's tag for reuse.
 */
package com.cydelin.android.store.camara.ui;

import android.widget.TextView;

class ShopViewHolder {
    TextView nameView;
    final ShopListAdapter adapter;
    ShopViewHolder(ShopListAdapter adapter) {
        this.adapter = adapter;
    }
}
