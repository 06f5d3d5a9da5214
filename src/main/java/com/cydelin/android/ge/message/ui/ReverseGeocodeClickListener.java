/*
 * Handles the "my location" button. When the device location is known, it moves the selection
 * marker and the map to it, shows the progress bar and asks the geocoder for the address at that
 * point.
 */
package com.cydelin.android.ge.message.ui;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class ReverseGeocodeClickListener implements View.OnClickListener {
    final LocationSelectActivity locationActivity;

    ReverseGeocodeClickListener(LocationSelectActivity locationActivity) {
        this.locationActivity = locationActivity;
    }

    @Override
    public void onClick(View v) {
        if (locationActivity.myLocation != null) {
            LatLng latlng = new LatLng(Double.valueOf(locationActivity.myLocation.latitude), Double.valueOf(locationActivity.myLocation.longitude));
            locationActivity.selectedMarker.setPosition(latlng);
            locationActivity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latlng));
            locationActivity.progressBar.setVisibility(View.VISIBLE);
            // The reverse-geocode request is asynchronous, so this method returns before any
            // address is known.
            locationActivity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
        }
    }
}
