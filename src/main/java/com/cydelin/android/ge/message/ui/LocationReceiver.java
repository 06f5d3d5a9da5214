/*
 * Receives a location fix. When the fix carries an address, it sends the fix as a location chat
 * message; otherwise it shows a no-location toast. In both cases it then stops location updates.
 */
package com.cydelin.android.ge.message.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.entity.MLocation;
import com.cydelin.android.im.entity.MessageType;

public class LocationReceiver implements BDLocationListener{
	final MsgActivity activity;

	public LocationReceiver(MsgActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null && location.hasAddr()) {
			GeApplication.logger.logInfo(location.getAddrStr() + "---long:" + location.getLongitude()
					+ ",lat:" + location.getLatitude());
			MLocation local = new MLocation();
			local.address = location.getAddrStr();
			// Coordinates are stored as strings; for example, a latitude of 31.2 becomes "31.2".
			local.latitude = String.valueOf(location.getLatitude());
			local.longitude = String.valueOf(location.getLongitude());
			activity.sendMessage(MessageType.CHAT_LOCATION, local);
		} else {
			activity.showShortToast(StringRes.toast_no_location);
		}
		// stopLocation runs on both branches, whether or not the fix was usable.
		activity.stopLocation();
	}
	
}
