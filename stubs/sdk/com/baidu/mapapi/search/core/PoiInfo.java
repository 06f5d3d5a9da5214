// Stand-in for Baidu map SDK's PoiInfo (the SDK can't be had): a named place near a looked-up position.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public String name;
	public String address;
	public LatLng location;
}
