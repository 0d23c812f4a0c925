/*
 * Starts locating in BaiduMapLocationActivity when the bound view is clicked, by calling the
 * activity's startLocating.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

class MapLocateClickListener implements View.OnClickListener{
	final BaiduMapLocationActivity activity;

	MapLocateClickListener(BaiduMapLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startLocating();
	}
}
