// Part of the stand-in for Baidu's location and map SDKs (they can't be had): the one position this machine reports,
// from the manifest meta-data com.baidu.location.fixed = "latitude,longitude,province,city,district,street"
// (bd09ll coordinates), or a Shanghai address when the manifest has none. No network is used.
package com.baidu.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class FixedLocation {
	private static final String DEFAULT = "31.2397,121.4837,上海市,上海市,黄浦区,南京东路";
	private static Context context;

	public static void init(Context anyContext) {
		context = anyContext.getApplicationContext();
	}

	public static BDLocation get() {
		String value = null;
		if (context != null) {
			try {
				Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA).metaData;
				value = meta == null ? null : meta.getString("com.baidu.location.fixed");
			} catch (PackageManager.NameNotFoundException e) {
				// no setting: the default
			}
		}
		String[] parts = (value != null ? value : DEFAULT).split(",", 6);
		return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), parts[2].trim(),
				parts[3].trim(), parts[4].trim(), parts[5].trim());
	}
}
