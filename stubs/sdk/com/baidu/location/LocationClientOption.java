// Stand-in for Baidu location SDK's LocationClientOption (the SDK can't be had). No option changes what the stand-in
// reports (always bd09ll, with the address).
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	public void setNeedDeviceDirect(boolean needDirect) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setScanSpan(int millis) {
	}
}
