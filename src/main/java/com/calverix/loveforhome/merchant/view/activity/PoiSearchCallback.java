package com.calverix.loveforhome.merchant.view.activity;

import android.widget.Toast;

import com.baidu.mapapi.search.poi.PoiResult;
import com.calverix.loveforhome.merchant.map.LocationBean;
import com.calverix.loveforhome.merchant.map.MapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for POI (Point of Interest) search results.
 * Populates {@link BaiduMapLocationActivity#locations} and displays the city POI list.
 */
class PoiSearchCallback implements MapHelper.PoiSearchListener {

	/** Reference to the hosting activity. */
	final BaiduMapLocationActivity host;

	/** Constructor. */
	PoiSearchCallback(BaiduMapLocationActivity host) {
		this.host = host;
	}

	@Override
	public void onPoiResult(List<LocationBean> list, PoiResult result) {
		// Results that arrive after the search box has become blank are dropped, so a cleared
		// field is not refilled by a late reply.
		if (host.searchInput.getText().toString().trim().length() > 0) {
			if (BaiduMapLocationActivity.locations == null) {
				BaiduMapLocationActivity.locations = new ArrayList<LocationBean>();
			}
			// The shared static list is created the first time it is needed, then replaced on each
			// result rather than appended to.
			BaiduMapLocationActivity.locations.clear();
			BaiduMapLocationActivity.locations.addAll(list);
			host.showCityPoi();
		}
	}

	@Override
	public void onPoiFailed() {
		Toast.makeText(BaiduMapLocationActivity.appContext, "抱歉，未能找到结果",
		        Toast.LENGTH_SHORT).show();
	}
}
