// Stand-in for Baidu map SDK's BaiduMap (the SDK can't be had): holds the map's centre, zoom and markers (nothing is
// drawn) and, after each change of the status, reports start, change and finish to the listener on the main thread.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<Marker> markers = new ArrayList<Marker>();
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
	private OnMapStatusChangeListener listener;

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		this.listener = listener;
	}

	public void setMapStatus(MapStatusUpdate update) {
		final MapStatus changed = status = update.applyTo(status);
		mainHandler.post(() -> {
			if (listener != null) {
				listener.onMapStatusChangeStart(changed);
				listener.onMapStatusChange(changed);
				listener.onMapStatusChangeFinish(changed);
			}
		});
	}

	public Marker addOverlay(MarkerOptions options) {
		Marker marker = new Marker(options.position);
		markers.add(marker);
		return marker;
	}

	public void clear() {
		markers.clear();
	}
}
