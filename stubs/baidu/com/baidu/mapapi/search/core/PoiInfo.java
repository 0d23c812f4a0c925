// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.core.PoiInfo.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** One point of interest, as a search or a reverse geocoding returns it. */
public class PoiInfo {

	public String name;
	public String address;
	public String city;
	public LatLng location;
}
