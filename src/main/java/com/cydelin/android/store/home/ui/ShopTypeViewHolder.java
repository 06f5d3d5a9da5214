/*
 * Caches a category row's label and check icon so ShopTypeAdapter looks them up once per inflated
 * row.
 */
package com.cydelin.android.store.home.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ShopTypeViewHolder {
    final ShopTypeAdapter adapter;
    TextView textView;
    ImageView checkView;

    ShopTypeViewHolder(ShopTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
