/*
 * Handles a tap on an entry of the location list in BaiduMapLocationActivity. The entry at the
 * tapped position is moved to, written into the search box and located on, then the activity
 * switches to its map panel. position indexes activity.locations directly, so that list must keep
 * the adapter's order and size.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.calverix.loveforhome.merchant.map.MapHelper;

class MapLocationItemClickListener implements AdapterView.OnItemClickListener{
	final BaiduMapLocationActivity activity;

	MapLocationItemClickListener(BaiduMapLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.hideKeyboard(activity.appContext);
		// Cleared before the map moves, as the POI list listener also does before its own move.
		activity.firstLocate=false;
		//此方法就是让地图移动到指定点的方法。
		MapHelper.moveTo(activity.locations.get(position).getLatitude(), activity.locations.get(position).getLongitude(), activity.baiduMap);
		// 将关键字填写在输入框
        activity.locationText.setText(activity.locations.get(position).getLocName());
        //让地图定位到该点
        activity.locateAt(new LatLng(activity.locations.get(position).getLatitude(), activity.locations.get(position).getLongitude()), false);
        // Message 1 is posted to the activity's handler, with no delay, only when the loading icon
        // exists and is GONE.
        if(activity.loadingIcon!=null&&activity.loadingIcon.getVisibility()==View.GONE){
			activity.handler.sendEmptyMessageDelayed(1, 0);
		}
        activity.switchPanel(BaiduMapLocationActivity.MODE_MAP);
	}
}
