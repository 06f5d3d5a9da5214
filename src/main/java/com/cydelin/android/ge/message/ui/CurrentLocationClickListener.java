/*
 * Handles a tap on the location list's header row: it takes the MLocation stored as the header's
 * tag, makes it the selected location, and moves the selection marker and the map centre to it.
 */
package com.cydelin.android.ge.message.ui;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.cydelin.android.ge.entity.MLocation;

class CurrentLocationClickListener implements View.OnClickListener {
    final LocationSelectActivity locationActivity;

    CurrentLocationClickListener(LocationSelectActivity locationActivity) {
        this.locationActivity = locationActivity;
    }

    @Override
    public void onClick(View v) {
        // When the header carries no tag, the selection becomes null and every later step is
        // skipped.
        locationActivity.selectedLocation = (MLocation) locationActivity.headerView.getTag();
        if (locationActivity.selectedLocation != null) {
            locationActivity.selectedCheckView.setVisibility(View.VISIBLE);
            // The value -1 matches no adapter row, so after the refresh every row hides its check
            // and only the header's check stays visible.
            locationActivity.selectedIndex = -1;
            locationActivity.adapter.notifyDataSetChanged();

            LatLng latlng = new LatLng(Double.valueOf(locationActivity.selectedLocation.latitude), Double.valueOf(locationActivity.selectedLocation.longitude));
            locationActivity.selectedMarker.setPosition(latlng);
            locationActivity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latlng));
        }
    }
}
