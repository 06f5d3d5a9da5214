/*
 * Toggles the tapped category in the activity's selection. It is removed if contains finds it and
 * added otherwise, and the adapter then redraws so the check mark follows. The position indexes
 * allCategories, the same list the adapter was built from.
 */
package com.cydelin.android.store.home.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cydelin.android.ge.entity.WShopCategory;

class ShopTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ShopTypeActivity activity;

    ShopTypeItemClickListener(ShopTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        WShopCategory category = activity.allCategories.get(position);
        if (activity.selectedCategories.contains(category)) {
            activity.selectedCategories.remove(category);
        } else {
            activity.selectedCategories.add(category);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
