// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdate.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change of the map's status, made by MapStatusUpdateFactory: a new centre, a new zoom, or both. */
public final class MapStatusUpdate {

	private final LatLng target;
	private final Float zoom;

	MapStatusUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	MapStatus applyTo(MapStatus status) {
		return new MapStatus(target != null ? target : status.target,
				zoom != null ? zoom.floatValue() : status.zoom);
	}
}
