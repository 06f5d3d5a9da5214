// Stand-in for Baidu location SDK's LocationClientOption (the SDK can't be had). Only the address flag changes what
// the stand-in reports; mode, coordinate type (always bd09ll here), GPS, direction and scan span have no effect.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	boolean needAddress;

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setNeedDeviceDirect(boolean needDirect) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setScanSpan(int millis) {
	}
}
