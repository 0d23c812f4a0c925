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
		// Clears firstLocate before switching to the satellite map layer, as the other map actions
		// here do.
		activity.firstLocate=false;
		MapHelper.setSatelliteMode(activity.mapView);
	}
}
