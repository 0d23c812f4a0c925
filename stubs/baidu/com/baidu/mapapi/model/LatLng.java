// Stand-in for the Baidu Map SDK's com.baidu.mapapi.model.LatLng.
package com.baidu.mapapi.model;

/** A position in Baidu's coordinates (bd09ll). */
public class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
