/*
 * Handles a tap on a nearby-location row: it marks the row selected, hides the header's check, and
 * moves the marker and the map centre to that location.
 */
package com.cydelin.android.ge.message.ui;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.cydelin.android.ge.entity.MLocation;

class LocationItemClickListener implements AdapterView.OnItemClickListener {
    final LocationSelectActivity locationActivity;

    LocationItemClickListener(LocationSelectActivity locationActivity) {
        this.locationActivity = locationActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has a header at position 0, so list positions run one ahead of adapter rows:
        // tapping position 3 selects adapter row 2, which LocationListAdapter then checks.
        locationActivity.selectedIndex = position - 1;
        locationActivity.adapter.notifyDataSetChanged();

        locationActivity.selectedCheckView.setVisibility(View.GONE);
        locationActivity.selectedLocation = (MLocation) parent.getItemAtPosition(position);
        LatLng latlng = new LatLng(Double.valueOf(locationActivity.selectedLocation.latitude), Double.valueOf(locationActivity.selectedLocation.longitude));

        locationActivity.selectedMarker.setPosition(latlng);
        locationActivity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latlng));
    }
}
