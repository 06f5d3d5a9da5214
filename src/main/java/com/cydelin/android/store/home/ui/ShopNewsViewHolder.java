/*
 * Caches a news row's four child views so ShopNewsAdapter looks them up only once per inflated
 * row.
 */
package com.cydelin.android.store.home.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ShopNewsViewHolder {
    final ShopNewsAdapter adapter;
    TextView contentView;
    TextView timeView;
    TextView titleView;
    ImageView imageView;

    ShopNewsViewHolder(ShopNewsAdapter adpater) {
        this.adapter = adpater;
    }
}
