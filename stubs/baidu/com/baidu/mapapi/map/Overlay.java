// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Overlay.
package com.baidu.mapapi.map;

/** Something laid on the map; it stays until removed or the map is cleared. */
public abstract class Overlay {

	BaiduMap map;

	public void remove() {
		if (map != null) {
			map.removeOverlay(this);
			map = null;
		}
	}
}
