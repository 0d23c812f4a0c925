// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.UiSettings.
package com.baidu.mapapi.map;

/** The gestures the map answers. The stand-in's map takes no gestures; it keeps what it is told. */
public final class UiSettings {

	private boolean zoomGesturesEnabled = true;

	UiSettings() {
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGesturesEnabled = enabled;
	}
}
