// Stand-in for Baidu map SDK's BitmapDescriptor (the SDK can't be had): a marker icon; the map draws none.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	public void recycle() {
	}
}
