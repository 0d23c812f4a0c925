/*
 * Copies a geocode result into the host activity's selected location, coordinates and address
 * keyword, shows the full address in a toast, and refills the host's POI list from the nearby
 * results. ConfirmAddressListener later returns the keyword and coordinates set here.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.calverix.loveforhome.merchant.map.LocationBean;
import com.calverix.loveforhome.merchant.map.MapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for reverse-geocoding (address ↔ coordinates) results.
 * Updates the selected location, POI list, and address display.
 */
class GeocodeCallback implements MapHelper.GeocodeListener {

	/** Reference to the hosting activity. */
	final BaiduMapLocationActivity host;
	/** Whether to update the location text display. */
	private final boolean updateInputText;

	/** Constructor. */
	GeocodeCallback(BaiduMapLocationActivity host, boolean updateInputText) {
		this.host = host;
		this.updateInputText = updateInputText;
	}

	@Override
	public void onGeocodeResult(LocationBean bean, List<PoiInfo> hotPots) {
		host.currentLocation = (LocationBean) bean.clone();
		host.longitude = host.currentLocation.getLongitude();
		host.latitude = host.currentLocation.getLatitude();
		// The keyword joins district, street and street number with no separator.
		host.keyword = host.currentLocation.getDistrict()
		        + host.currentLocation.getStreet()
		        + host.currentLocation.getStreetNum();

		Toast.makeText(
		        BaiduMapLocationActivity.appContext,
		        host.currentLocation.getProvince() + "-"
		                + host.currentLocation.getCity() + "-"
		                + host.currentLocation.getDistrict() + "-"
		                + host.currentLocation.getStreet() + "-"
		                + host.currentLocation.getStreetNum(),
		        Toast.LENGTH_SHORT).show();

		// Only instances built with updateInputText true overwrite the input box, and they use the
		// location name rather than the keyword.
		if (updateInputText) {
			host.locationText.setText(bean.getLocName());
		}

		if (host.poiList == null) {
			host.poiList = new ArrayList<PoiInfo>();
		}
		// Clearing first drops results from any earlier lookup, so a null hotPots leaves the list
		// empty.
		host.poiList.clear();
		if (hotPots != null) {
			host.poiList.addAll(hotPots);
		} else {
			Toast.makeText(BaiduMapLocationActivity.appContext, "该周边没有热点",
			        Toast.LENGTH_SHORT).show();
		}
		host.showPoiResults(host.poiList, -1);
	}

	@Override
	public void onGeocodeFailed() {
		// Failure keeps the previously selected location, coordinates and keyword.
		Toast.makeText(BaiduMapLocationActivity.appContext, "抱歉，未能找到结果",
		        Toast.LENGTH_SHORT).show();
	}
}
