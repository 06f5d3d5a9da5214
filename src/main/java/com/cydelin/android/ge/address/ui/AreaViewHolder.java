/*
 * Holds the name TextView of one area row, so AreaAdapter can reuse it.
 */
package com.cydelin.android.ge.address.ui;

import android.widget.TextView;

/**
 * <p >DESC: 地区列表项</P>
 */
class AreaViewHolder {
    final AreaAdapter adapter;

    TextView nameView;

    AreaViewHolder(AreaAdapter adapter) {
        this.adapter = adapter;
    }
}
