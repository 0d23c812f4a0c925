/*
 * Wraps the Baidu location, geocoder and POI search clients in static calls, each building a
 * client, firing one request and converting the answer into LocationBeans for a listener. Only
 * locate keeps state: the static locationClient and locationListener track the one request in
 * flight, so a new call can stop it and tell its listener it was cancelled. Geocoder and POI
 * search instances live for a single request and destroy themselves in their callbacks. moveTo,
 * addMarker and the mode setters act directly on the map or view passed in.
 */
package com.calverix.loveforhome.merchant.map;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * The map screen's use of the Baidu SDK: map set-up, one location fix, reverse geocoding, POI
 * search in a city, moving the map and markers. Every answer reaches its listener on the main
 * thread.
 */
public class MapHelper {

	/**
	 * onLocationCancel is called when a later locate call replaces the pending one.
	 */
	public interface LocationListener {
		void onLocationChanged(LocationBean location);

		void onLocationError();

		void onLocationCancel();
	}

	/**
	 * hotPots receives the reverse geocoder's POI list as given, which may be null or empty.
	 */
	public interface GeocodeListener {
		void onGeocodeResult(LocationBean location, List<PoiInfo> hotPots);

		void onGeocodeFailed();
	}

	public interface PoiSearchListener {
		void onPoiResult(List<LocationBean> locations, PoiResult result);

		void onPoiFailed();
	}

	/** The fix in progress, if any; a new locate() cancels it. */
	private static LocationClient locationClient;
	/**
	 * Set and cleared together with locationClient, so it is non-null exactly when locationClient
	 * is.
	 */
	private static LocationListener locationListener;

	private MapHelper() {
	}

	public static void initMap(MapView mapView, boolean showZoomControls, boolean showScaleControl) {
		mapView.showZoomControls(showZoomControls);
		mapView.showScaleControl(showScaleControl);
	}

	/**
	 * Asks for one fix of the device's position (with its address) and stops locating when it
	 * arrives. scanSpanMs is the location client's scan span.
	 */
	public static void locate(Context context, int scanSpanMs, final LocationListener listener) {
		// The pending request is stopped and its listener told before the new one starts, so at
		// most one client is running.
		if (locationClient != null) {
			locationClient.stop();
			locationListener.onLocationCancel();
		}
		// The application context keeps the client from holding a reference to a short-lived
		// Activity.
		final LocationClient client = new LocationClient(context.getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll is the coordinate system the Baidu map itself uses, so results can be drawn on it
		// without conversion.
		option.setCoorType("bd09ll");
		option.setScanSpan(scanSpanMs);
		// Needed for the province, city, district, street and address text copied below.
		option.setIsNeedAddress(true);
		client.setLocOption(option);
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Stopping on the first callback makes this a one-shot request whatever the scan
				// span.
				client.stop();
				// The identity check stops a late callback from an already replaced client from
				// clearing the state of the newer request.
				if (locationClient == client) {
					locationClient = null;
					locationListener = null;
				}
				// Only GPS and network results are accepted; a null location or any other type
				// code counts as an error.
				if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
						&& location.getLocType() != BDLocation.TypeNetWorkLocation)) {
					listener.onLocationError();
					return;
				}
				LocationBean bean = new LocationBean();
				bean.setLatitude(location.getLatitude());
				bean.setLongitude(location.getLongitude());
				bean.setProvince(location.getProvince());
				bean.setCity(location.getCity());
				bean.setDistrict(location.getDistrict());
				bean.setStreet(location.getStreet());
				bean.setStreetNum(location.getStreetNumber());
				// locName gets the result's full address string; address is left unset here.
				bean.setLocName(location.getAddrStr());
				listener.onLocationChanged(bean);
			}
		});
		// State is recorded before start so the identity check in the callback sees this client.
		locationClient = client;
		locationListener = listener;
		client.start();
	}

	/**
	 * Resolves a position to its address; the bean keeps the position asked for, and its locName
	 * is the nearest point of interest (or the address when there is none).
	 */
	public static void geocode(double latitude, double longitude, final GeocodeListener listener) {
		// A new GeoCoder per call, destroyed in its own callback, so concurrent lookups never
		// share a listener.
		final GeoCoder coder = GeoCoder.newInstance();
		coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			// Only reverse lookups are requested, so forward results never arrive here.
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// Destroyed before the result is checked, so it is released on both the failure
				// and the success path.
				coder.destroy();
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					listener.onGeocodeFailed();
					return;
				}
				ReverseGeoCodeResult.AddressComponent detail = result.getAddressDetail();
				LocationBean bean = new LocationBean();
				bean.setLatitude(result.getLocation().latitude);
				bean.setLongitude(result.getLocation().longitude);
				bean.setProvince(detail.province);
				bean.setCity(detail.city);
				bean.setDistrict(detail.district);
				bean.setStreet(detail.street);
				bean.setStreetNum(detail.streetNumber);
				bean.setAddress(result.getAddress());
				List<PoiInfo> pois = result.getPoiList();
				// POIs [A, B] give locName A; a null or empty list gives the formatted address
				// instead.
				bean.setLocName(pois != null && !pois.isEmpty() ? pois.get(0).name : result.getAddress());
				listener.onGeocodeResult(bean, pois);
			}
		});
		// Returns at once; the answer arrives later through the listener set above.
		coder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
	}

	/** Searches the city's points of interest for the keyword; pageNum counts from 0. */
	public static void queryPoi(String city, String keyword, int pageNum, final PoiSearchListener listener) {
		// One PoiSearch per call, destroyed when its result arrives.
		final PoiSearch search = PoiSearch.newInstance();
		search.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
			@Override
			public void onGetPoiResult(PoiResult result) {
				search.destroy();
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					listener.onPoiFailed();
					return;
				}
				List<LocationBean> locations = new ArrayList<LocationBean>();
				for (PoiInfo poi : result.getAllPoi()) {
					// Each POI becomes a bean with position, city, name and address; province,
					// district and street stay null.
					LocationBean bean = new LocationBean();
					bean.setLatitude(poi.location.latitude);
					bean.setLongitude(poi.location.longitude);
					bean.setCity(poi.city);
					bean.setLocName(poi.name);
					bean.setAddress(poi.address);
					locations.add(bean);
				}
				// The raw result is passed along with the converted list.
				listener.onPoiResult(locations, result);
			}

			// Detail searches are never issued here, so this stays empty.
			@Override
			public void onGetPoiDetailResult(PoiDetailResult result) {
			}
		});
		// No page capacity is set, so the SDK's default page size applies.
		search.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).pageNum(pageNum));
	}

	/** Centres the map on the position. */
	public static void moveTo(double latitude, double longitude, BaiduMap baiduMap) {
		// newLatLng moves only the centre and keeps the current zoom.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
	}

	public static void setNormalMode(MapView mapView) {
		mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
	}

	public static void setSatelliteMode(MapView mapView) {
		mapView.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
	}

	/** Lays a marker with the icon at the position and, when moveTo is set, centres the map on it. */
	public static Marker addMarker(double latitude, double longitude, int iconRes, BaiduMap baiduMap,
			int zIndex, boolean moveTo) {
		// addOverlay returns the general Overlay type, cast back to Marker because MarkerOptions
		// were given; zIndex decides which of two overlapping markers is drawn on top.
		Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions()
				.position(new LatLng(latitude, longitude))
				.icon(BitmapDescriptorFactory.fromResource(iconRes))
				.zIndex(zIndex));
		if (moveTo) {
			moveTo(latitude, longitude, baiduMap);
		}
		return marker;
	}
}
