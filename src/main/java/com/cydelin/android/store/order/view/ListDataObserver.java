/*
 * Rebuilds every child of its LinearListView when the adapter reports changed or invalidated data;
 * both events take the same path.
 */
package com.cydelin.android.store.order.view;

import android.database.DataSetObserver;

class ListDataObserver extends DataSetObserver {
    final LinearListView listView;

    ListDataObserver(LinearListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.rebuildChildren();
    }

    @Override
    public void onInvalidated() {
        listView.rebuildChildren();
    }
}
