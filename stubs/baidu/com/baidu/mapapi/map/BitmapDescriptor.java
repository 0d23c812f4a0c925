// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor.
package com.baidu.mapapi.map;

/** An image for an overlay; the stand-in keeps the resource id. */
public final class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
