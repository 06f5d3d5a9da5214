/*
 * Shows one place on a Baidu map, taken from the launching Intent. When both the latitude and
 * longitude extras are non-zero, the point is marked at once. Otherwise the address string under
 * "obj" is forward-geocoded, and onGetGeoCodeResult draws the marker and centres the map. The
 * title shows "定位中..." until either path sets "所在位置".
 */
package com.cydelin.android.ge.message.ui;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.R;

public class MapActivity extends BaseActivity implements OnGetGeoCoderResultListener{
	
	BaiduMap mBaiduMap = null;
	MapView mapView = null;
	GeoCoder geoCoder = null;

	@Override
	public void initTitleBar() {
		mLeftText.setCompoundDrawablesWithIntrinsicBounds(
				res.getDrawable(R.drawable.back_holo_light), null, null, null);
		// The right button is hidden, which matches the empty onRightClick.
		mRightText.setVisibility(View.GONE);
		mTitleText.setText("定位中...");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setAContentView(R.layout.act_map);
		
		mapView = (MapView) findViewById(R.id.mapView);
		mBaiduMap = mapView.getMap();
		
		// 地址解析
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		
		String address = getIntent().getStringExtra("obj");
		// A default of 0.0 stands for "absent", so a real point with a zero latitude or longitude
		// also falls through to the geocoding branch.
		double lat = getIntent().getDoubleExtra("latitude",0.0);
		double lon = getIntent().getDoubleExtra("longitude",0.0);
		if(lat != 0.0 && lon != 0.0 ) {
			LatLng point = new LatLng(lat,lon);
			mBaiduMap.addOverlay(new MarkerOptions().position(point)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)));
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
			// Centres on the point first, then zooms to level 15, the same as the geocoded path.
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15f));
			mTitleText.setText("所在位置");
		} else {
			// 地址解析
			geoCoder.geocode(new GeoCodeOption().city("").address(address));
		}
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		geoCoder.destroy();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// The title is set before the error check, so it changes even when geocoding fails.
		mTitleText.setText("所在位置");
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			// 遇到问题
			showShortToast(R.string.toast_no_location);
			return;
		}
		// Clearing first leaves only the marker for this result on the map.
		mBaiduMap.clear();
		mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.icon_gcoding)));
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15f));
		
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Replaces all markers with one at the result's position but, unlike onGetGeoCodeResult,
		// leaves the camera and the title unchanged.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showShortToast(R.string.toast_no_location);
			return;
		}
		mBaiduMap.clear();
		mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.icon_gcoding)));
	}

	@Override
	protected void onPause() {
		// The map view's lifecycle is forwarded before the superclass call, matching the order
		// used in onResume.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onRightClick() {
		
	}

}
