/*
 * Caches a device row's name TextView in the row's tag for reuse.
 */
package com.cydelin.android.store.camara.ui;

import android.widget.TextView;

class MacViewHolder {
    TextView nameView;
    final MacListAdapter adapter;

    MacViewHolder(MacListAdapter adapter) {
        this.adapter = adapter;
    }
}
