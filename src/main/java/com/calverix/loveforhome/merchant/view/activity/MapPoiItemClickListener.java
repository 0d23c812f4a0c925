package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calverix.loveforhome.merchant.map.MapHelper;

class MapPoiItemClickListener implements AdapterView.OnItemClickListener{
	final BaiduMapLocationActivity activity;

	MapPoiItemClickListener(BaiduMapLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes poiList directly, so the list must stay in the adapter's order and
		// size. The move is not geocoded (firstLocate), so the point's own address and position
		// become what Confirm returns.
		activity.firstLocate=false;
		//让地图移动到指定点
		MapHelper.moveTo(activity.poiList.get(position).location.latitude, activity.poiList.get(position).location.longitude, activity.baiduMap);
		// 将关键字填写在输入框
        activity.locationText.setText(activity.poiList.get(position).name);
        activity.keyword = activity.poiList.get(position).address;
        activity.latitude = activity.poiList.get(position).location.latitude;
        activity.longitude = activity.poiList.get(position).location.longitude;
	}
}
