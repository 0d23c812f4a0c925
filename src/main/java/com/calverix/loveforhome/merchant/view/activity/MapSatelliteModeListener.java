package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

import com.calverix.loveforhome.merchant.map.MapHelper;

class MapSatelliteModeListener implements View.OnClickListener{
	final BaiduMapLocationActivity activity;

	MapSatelliteModeListener(BaiduMapLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Switching the map layer moves nothing, so firstLocate stays as it is and the next pan is
		// still resolved.
		MapHelper.setSatelliteMode(activity.mapView);
	}
}
