/*
 * Drives a drill-down area picker: each tapped item is recorded into the activity's shared area
 * object according to its runtime type. Province and city picks reopen the city selector with the
 * area built so far. A zone pick completes the area and opens shop management.
 */
package com.cydelin.android.store.home.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.cydelin.android.ge.db.entity.City;
import com.cydelin.android.ge.db.entity.Province;
import com.cydelin.android.ge.db.entity.Zone;
import com.cydelin.android.store.StoreApp;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CitySelectActivity activity;

    CityItemClickListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
        Adapter adapter = adapterView.getAdapter();
        // Branching on the item's type lets one listener serve every level of the list; an item of
        // any other type is ignored.
        Object obj = adapter.getItem(position);
        if (obj instanceof Province) {
            activity.area.p = (Province) obj;
            StoreApp.getApp().openCitySelect(activity, activity.area);
        } else if (obj instanceof City) {
            activity.area.c = (City) obj;
            StoreApp.getApp().openCitySelect(activity, activity.area);
        } else if (obj instanceof Zone) {
            activity.area.z = (Zone) obj;
            StoreApp.getApp().openShopManager(activity, activity.area);
        }
    }
}
