/*
 * Handles taps on the Baidu map in BaiduMapLocationActivity: a plain map tap hides the soft
 * keyboard, and a tap on a point of interest returns false and does nothing else.
 */
package com.calverix.loveforhome.merchant.view.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener{
	final BaiduMapLocationActivity activity;

	MapClickListener(BaiduMapLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		//收起输入法
		activity.hideKeyboard(activity.appContext);
	}
}
