package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

import com.calverix.loveforhome.merchant.map.MapHelper;

class MapNormalModeListener implements View.OnClickListener{
	final BaiduMapLocationActivity activity;

	MapNormalModeListener(BaiduMapLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clears firstLocate before switching to the normal map layer, as the other map actions
		// here do.
		activity.firstLocate=false;
		MapHelper.setNormalMode(activity.mapView);
	}
}
