// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.geocode.GeoCoder (the real one asks Baidu's servers).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.StandInData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reverse geocoding over the stand-in's POI data: the address is that of the nearest point and
 * the points of interest are its neighbours. The answer reaches the listener on the main thread,
 * StandInData.LATENCY_MS later.
 */
public class GeoCoder {

	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (option == null || option.location == null) {
			throw new IllegalArgumentException("option or location can not be null");
		}
		final ReverseGeoCodeResult result = resolve(option.location);
		StandInData.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		}, StandInData.LATENCY_MS);
		return true;
	}

	public void destroy() {
		listener = null;
	}

	private static ReverseGeoCodeResult resolve(LatLng at) {
		ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		StandInData.Entry nearest = StandInData.nearest(at.latitude, at.longitude);
		if (nearest == null) {
			result.error = ReverseGeoCodeResult.ERRORNO.RESULT_NOT_FOUND;
			return result;
		}
		ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
		detail.province = nearest.province;
		detail.city = nearest.city;
		detail.district = nearest.district;
		detail.street = nearest.street;
		detail.streetNumber = nearest.streetNumber;
		result.addressDetail = detail;
		result.address = nearest.province + nearest.city + nearest.address();
		result.location = at;
		List<PoiInfo> pois = new ArrayList<PoiInfo>();
		for (StandInData.Entry e : StandInData.neighbours(at.latitude, at.longitude)) {
			pois.add(e.toPoiInfo());
		}
		result.poiList = pois.isEmpty() ? null : pois;
		return result;
	}

}
