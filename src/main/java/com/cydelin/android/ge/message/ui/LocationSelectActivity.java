/*
 * Lets the user pick a place on a Baidu map and returns it to the caller. A LocationClient
 * delivers the device position once per second. The first fix centres the map, places two markers,
 * fills the header row and starts a reverse geocode. Only then is the map-status listener
 * registered. After that, each finished pan or zoom reverse-geocodes the map centre. The result
 * replaces selectedLocation, moves the selected marker and refills the nearby list shared with the
 * adapter. The title bar's right button sends selectedLocation back in an Intent under "obj".
 */
package com.cydelin.android.ge.message.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.R;
import com.cydelin.android.ge.entity.MLocation;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectActivity extends BaseActivity implements
		BDLocationListener, OnMapStatusChangeListener,OnGetGeoCoderResultListener {

	BaiduMap baiduMap = null;
	MapView mapView = null;

	LocationClient locationClient;
	GeoCoder geoCoder = null;
	/**
	 * Cleared on the first fix, so the fixes that keep arriving at the scan interval do not
	 * recentre the map or add markers again.
	 */
	boolean isFirstLocate = true; // 控制第一次定位
	ImageView myLocationButton;// 回到我的位置按钮
	ImageView centerLocationView;// 地图中心的标志
	/**
	 * This same list instance is handed to the adapter in onCreate and is refilled in place by
	 * each successful reverse-geocode result.
	 */
	ArrayList<MLocation> nearbyLocations = new ArrayList<MLocation>(); // 当前地图范围内的位置列表
	LocationListAdapter adapter;
	ListView listView;
	LinearLayout headerView;// 列表当前位置选项
	TextView addressText;// 当前位置地址
	ImageView selectedCheckView;// “当前位置”选中标记
	ProgressBar progressBar;
	public MLocation myLocation;
	/**
	 * Null until the first fix; onRightClick checks it to choose between sending a result and
	 * showing a toast.
	 */
	public MLocation selectedLocation;// 选中的位置
	BitmapDescriptor myLocationIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.ic_my_location);
	BitmapDescriptor selectedLocationIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.ic_selected_location);
	/**
	 * Created only in addMarkers on the first fix; onGetReverseGeoCodeResult moves it, and reverse
	 * geocodes are only started from that fix onward.
	 */
	Marker selectedMarker;// 选中的位置标记
	Marker locationMarker;// 自身当前位置标记
	/**
	 * Reset to -1 whenever a new map-centre result arrives, together with showing the header's
	 * check mark.
	 */
	int selectedIndex = -1;// 选中的位置

	/**
	 * 添加定位图标和选中图标
	 * 
	 * @param mylatLng
	 * @param selectedlatLng
	 */
	private void addMarkers(LatLng mylatLng,LatLng selectedlatLng) {
		// The own-position marker gets zIndex 9 and the selected one 8, so when both sit on one
		// point, as after the first fix, the own-position icon is drawn on top.
		MarkerOptions locationOption = new MarkerOptions()
				.position(mylatLng)
				.icon(myLocationIcon).zIndex(9).draggable(false);
		// Keeping the returned Marker lets later code move it with setPosition instead of adding
		// new overlays.
		locationMarker = (Marker) (baiduMap.addOverlay(locationOption));
		
		MarkerOptions selectedOption = new MarkerOptions()
				.position(selectedlatLng)
				.icon(selectedLocationIcon).zIndex(8).draggable(false);

		selectedMarker = (Marker) (baiduMap.addOverlay(selectedOption));
	}

	@Override
	public void initTitleBar() {

		setTitle("位置");
		mLeftText.setCompoundDrawablesWithIntrinsicBounds(
				res.getDrawable(R.drawable.back_holo_light), null, null, null);
		setRightText("发送");
		// The send button stays hidden until the first fix makes it visible, and a failed reverse
		// geocode hides it again.
		setRightTextVisible(View.GONE);
		setRightTextColor(res.getColor(R.color.color_blue));
	}

	/**
	 * 创建Activity时回调函数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAContentView(R.layout.act_location_select);

		mapView = (MapView) findViewById(R.id.mapView); // 获取地图控件引用
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);// 开启定位图层

		mapView.showZoomControls(false);
		mapView.showScaleControl(false);

		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);

		// 定位初始化
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll coordinates match the Baidu map, so fixes are placed without conversion; a 1000
		// ms scan span asks for a fix every second, and setIsNeedAddress(true) lets getAddrStr()
		// supply the header's first address.
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();

		// 地址解析
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);

		myLocationButton = (ImageView) findViewById(R.id.mylocation);
		centerLocationView = (ImageView) findViewById(R.id.centerlocation);
		// The centre pin stays hidden until the first fix has positioned it.
		centerLocationView.setVisibility(View.GONE);

		// 列表当前位置选项布局
		headerView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.act_location_select_item, null);
		addressText = (TextView) headerView.findViewById(R.id.address);
		selectedCheckView = (ImageView) headerView.findViewById(R.id.selected);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		headerView.setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.listview);
		// The header is added before setAdapter, which older Android versions require for list
		// headers.
		listView.addHeaderView(headerView);
		adapter = new LocationListAdapter(this, this, nearbyLocations);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new LocationItemClickListener(this));
		headerView.setOnClickListener(new CurrentLocationClickListener(this));
		myLocationButton.setOnClickListener(new ReverseGeocodeClickListener(this));
	}

	/**
	 * 销毁时回调函数
	 */
	@Override
	protected void onDestroy() {

		// Stopping the client first ends the one-second updates before the map is torn down;
		// nulling mapView makes onReceiveLocation return early for any fix still delivered.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		geoCoder.destroy();
		mapView.onDestroy();
		mapView = null;
		// The icons are recycled only after the map that drew them with markers is destroyed.
		myLocationIcon.recycle();
		selectedLocationIcon.recycle();
		super.onDestroy();
	}

	/**
	 * Forward geocoding is never requested here, so this callback has nothing to do.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		
	}

	/**
	 * 逆向地址解析回调
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		// The spinner is hidden before the result is checked, so it clears on failure as well as
		// on success.
		progressBar.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);

		// 逆地理编码获取定位信息.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			// On error, selectedLocation keeps its previous value, while the list and send button
			// are hidden.
			setRightTextVisible(View.GONE);
			listView.setVisibility(View.GONE);
			showShortToast(R.string.toast_no_location);
			return;
		}

		addressText.setText(result.getAddress());
		selectedCheckView.setVisibility(View.VISIBLE);
		selectedIndex = -1;

		// The place at the map's centre is a new object, so a place picked from the list keeps
		// its own; the header tag and the result sent from onRightClick point to this one.
		selectedLocation = new MLocation();
		selectedLocation.latitude = String.valueOf(result.getLocation().latitude);
		selectedLocation.longitude = String.valueOf(result.getLocation().longitude);
		selectedLocation.address = result.getAddress();

		headerView.setTag(selectedLocation);
		
		// Only the selected marker follows the map centre; locationMarker stays at the first fix.
		selectedMarker.setPosition(result.getLocation());

		List<PoiInfo> poiinfos = result.getPoiList();
		// Cleared before refilling, so a result with a null or empty POI list leaves an empty list
		// rather than the previous places.
		nearbyLocations.clear();
		if (poiinfos != null && poiinfos.size() > 0) {
			for (PoiInfo poiinfo : poiinfos) {
				MLocation loc = new MLocation();
				loc.latitude = String.valueOf(poiinfo.location.latitude);
				loc.longitude = String
						.valueOf(poiinfo.location.longitude);
				loc.address = poiinfo.address;
				loc.name = poiinfo.name;
				nearbyLocations.add(loc);
			}
		}

		// The refilled shared list goes to the adapter after every successful result, including an
		// empty one.
		adapter.setItems(nearbyLocations);
		
	}

	/**
	 * 地图状态改变时回调函数
	 */
	@Override
	public void onMapStatusChange(MapStatus mapStatus) {

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {

		// Each finished pan or zoom geocodes the new centre, and the spinner replaces the list
		// until onGetReverseGeoCodeResult restores it.
		LatLng latLng = new LatLng(mapStatus.target.latitude,
				mapStatus.target.longitude);
		progressBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));

	}

	/**
	 * 地图状态改变前回调函数
	 */
	@Override
	public void onMapStatusChangeStart(MapStatus mapStatus) {

	}

	/**
	 * 暂停时回调函数
	 */
	@Override
	protected void onPause() {

		super.onPause();
	}

	/**
	 * 定位回调函数
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		// map view 销毁后不在处理新接收的位置
		if (location == null || mapView == null)
			return;
		// 地图控制第一次定位
		if (isFirstLocate) {

			// Cleared at once, so every later fix falls through this method without effect.
			isFirstLocate = false;

			// Registered only now, so map movements before the first fix start no reverse geocode
			// and never reach the markers before they exist.
			baiduMap.setOnMapStatusChangeListener(this);

			// myLocation and selectedLocation are separate objects that start with equal values,
			// so replacing the selected place leaves the device position untouched.
			myLocation = new MLocation();
			myLocation.latitude = String.valueOf(location
					.getLatitude());
			myLocation.longitude = String.valueOf(location
					.getLongitude());
			myLocation.address = location.getAddrStr();

			selectedLocation = new MLocation();
			selectedLocation.latitude = String.valueOf(location
					.getLatitude());
			selectedLocation.longitude = String.valueOf(location
					.getLongitude());
			selectedLocation.address = location.getAddrStr();

			LatLng latLng = new LatLng(location.getLatitude(),
					location.getLongitude());

			// Centres on the fix first, then zooms to level 18.
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
			baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18f));

			setRightTextVisible(View.VISIBLE);
			myLocationButton.setVisibility(View.VISIBLE);
			centerLocationView.setVisibility(View.VISIBLE);

			// Both markers start on the device position.
			addMarkers(latLng, latLng);

			headerView.setVisibility(View.VISIBLE);
			addressText.setText(selectedLocation.address);
			selectedCheckView.setVisibility(View.VISIBLE);

			headerView.setTag(selectedLocation);

			// The header shows the client's address until this geocode's result replaces it and
			// fills the nearby list.
			progressBar.setVisibility(View.VISIBLE);
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(latLng));

			// The cast requires centerLocationView's parent to be a RelativeLayout.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centerLocationView
					.getLayoutParams();
			// Puts the pin's bottom edge half an own-position icon above the map's vertical
			// middle: for a 1000 px map, a 60 px pin and a 40 px icon, the margin is 500 - 60 - 20
			// = 420 px. The height is read here, after layout, not in onCreate.
			params.topMargin = mapView.getHeight()
					/ 2
					- res.getDrawable(R.drawable.ic_center_location)
							.getIntrinsicHeight()
					- res.getDrawable(R.drawable.ic_my_location)
							.getIntrinsicHeight() / 2;
			centerLocationView.setLayoutParams(params);
		}

	}

	/**
	 * 重新开始时回调函数
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onRightClick() {

		// The MLocation goes under "obj" through putExtra, so it has to be Parcelable or
		// Serializable for that call to compile.
		if (selectedLocation != null) {

			Intent data = new Intent();
			data.putExtra("obj", selectedLocation);
			setResult(Activity.RESULT_OK, data);
			finish();
		}else{
			showShortToast(R.string.toast_no_location);
		}
	}

}
