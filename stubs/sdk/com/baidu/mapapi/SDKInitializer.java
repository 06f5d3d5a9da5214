// Stand-in for Baidu map SDK's SDKInitializer (the SDK can't be had): remembers the app for the fixed position.
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.location.FixedLocation;

public class SDKInitializer {
	public static void initialize(Context context) {
		FixedLocation.init(context);
	}
}
