/*
 * Reports a fixed child position and its adapter item id to the LinearListView's click listener,
 * checking that both listener and adapter are set when the click happens.
 */
package com.cydelin.android.store.order.view;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final LinearListView listView;
    int position;

    public ItemClickListener(LinearListView listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (listView.itemClickListener != null && listView.adapter != null) {
            listView.itemClickListener.onItemClick(listView, view, position,
                    listView.adapter.getItemId(position));
        }
    }
}
