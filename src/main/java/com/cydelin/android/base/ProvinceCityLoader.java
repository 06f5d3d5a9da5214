/*
 * Thread that passes the bundled provincecityzone raw resource to DeviceUtils.copyRawDatabase off
 * the main thread, reading the application through the static instance, which onCreate sets before
 * starting it.
 */
package com.cydelin.android.base;

import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.RawRes;

class ProvinceCityLoader extends Thread {

	final GeApplication app;

	ProvinceCityLoader(GeApplication app) {
		this.app = app;
	}

	@Override
	public void run() {
		DeviceUtils.copyRawDatabase(GeApplication.instance, "provincecityzone", RawRes.provincecityzone);
	}
}
