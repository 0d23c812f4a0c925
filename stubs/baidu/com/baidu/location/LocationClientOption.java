// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClientOption.
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	String coorType = "gcj02";
	int scanSpan;
	boolean isNeedAddress;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** "bd09ll" gives the map SDK's coordinates; the stand-in's positions are all bd09ll. */
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** Below 1000 ms one fix is made; from 1000 ms on, a fix every scanSpan ms until stop(). */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}
}
