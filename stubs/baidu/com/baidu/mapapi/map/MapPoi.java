// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapPoi (a point drawn on the map; the stand-in draws none).
package com.baidu.mapapi.map;

public final class MapPoi {

	private MapPoi() {
	}
}
