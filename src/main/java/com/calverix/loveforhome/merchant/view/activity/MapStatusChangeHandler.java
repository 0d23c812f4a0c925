package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

/**
 * Handler for map status changes (panning, zooming). Locates at the new
 * center and shows a loading indicator.
 */
class MapStatusChangeHandler implements BaiduMap.OnMapStatusChangeListener {

	/** Reference to the hosting activity. */
	final BaiduMapLocationActivity host;

	/** Constructor. */
	MapStatusChangeHandler(BaiduMapLocationActivity host) {
		this.host = host;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		// The first finished status change only sets firstLocate; every later one re-locates at
		// the new map center.
		if (host.firstLocate) {
			LatLng center = new LatLng(status.target.latitude,
			        status.target.longitude);
			host.locateAt(center, true);
			// Message 1 is posted only while the loading icon exists and is hidden, so repeated
			// pans do not post it again while it is showing.
			if (host.loadingIcon != null
			        && host.loadingIcon.getVisibility() == View.GONE) {
				host.handler.sendEmptyMessageDelayed(1, 0L);
			}
		} else {
			// The first finished status change is only recorded
			host.firstLocate = true;
		}
	}
}
