package com.calverix.loveforhome.merchant.view.activity;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.map.LocationBean;
import com.calverix.loveforhome.merchant.map.MapHelper;

/**
 * Callback for GPS location updates. Updates the map marker
 * with the latest device coordinates.
 */
class LocationCallback implements MapHelper.LocationListener {

	/** Reference to the hosting activity. */
	final BaiduMapLocationActivity host;

	/** Constructor. */
	LocationCallback(BaiduMapLocationActivity host) {
		this.host = host;
	}

	@Override
	public void onLocationChanged(LocationBean info) {
		host.currentLocation = info;
		// Only the previous marker is removed. Before the first marker exists, the whole map is
		// cleared instead, so stale overlays are dropped once.
		if (host.marker != null) {
			host.marker.remove();
		} else {
			host.baiduMap.clear();
		}
		host.marker = MapHelper.addMarker(info.getLatitude().doubleValue(),
		        info.getLongitude().doubleValue(), R.drawable.point,
		        host.baiduMap, 0, true);
	}

	/**
	 * Errors and cancels are ignored, and the last marker stays in place.
	 */
	@Override
	public void onLocationError() {
	}

	@Override
	public void onLocationCancel() {
	}
}
