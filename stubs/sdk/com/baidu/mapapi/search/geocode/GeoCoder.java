// Stand-in for Baidu map SDK's GeoCoder (the SDK can't be had): answers on the main thread, from the fixed position
// of this machine (com.baidu.location.FixedLocation), with no network. An address geocodes to that position (an
// empty one to no result); a position reverse-geocodes to that address, with that place as the one nearby.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.FixedLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

public class GeoCoder {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public void geocode(GeoCodeOption option) {
		BDLocation fixed = FixedLocation.get();
		final GeoCodeResult result = TextUtils.isEmpty(option.address)
				? new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
				: new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, new LatLng(fixed.getLatitude(), fixed.getLongitude()));
		mainHandler.post(() -> {
			if (listener != null) {
				listener.onGetGeoCodeResult(result);
			}
		});
	}

	public void reverseGeoCode(ReverseGeoCodeOption option) {
		BDLocation fixed = FixedLocation.get();
		PoiInfo place = new PoiInfo();
		place.name = fixed.getStreet();
		place.address = fixed.getAddrStr();
		place.location = new LatLng(fixed.getLatitude(), fixed.getLongitude());
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, fixed.getAddrStr(),
				Collections.singletonList(place));
		mainHandler.post(() -> {
			if (listener != null) {
				listener.onGetReverseGeoCodeResult(result);
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
