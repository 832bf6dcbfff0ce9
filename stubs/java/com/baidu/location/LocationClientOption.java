// Stand-in for Baidu location's LocationClientOption: how LocationClient is to locate. The
// stand-in has one mode and no repeated fixes, and gives the device's coordinates as they were
// set; only whether the address is wanted changes its answer.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	boolean needAddress;

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setNeedDeviceDirect(boolean need) {
	}

	public void setIsNeedAddress(boolean need) {
		needAddress = need;
	}
}
