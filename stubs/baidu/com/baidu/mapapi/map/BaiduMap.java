// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BaiduMap (the real one drives a native map renderer).
package com.baidu.mapapi.map;

import com.baidu.mapapi.StandInData;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a MapView: its status (centre and zoom), type, overlays and listeners. The stand-in
 * draws nothing; a status change reaches the status listener later on the main thread, as the
 * real map reports one after it has moved.
 */
public class BaiduMap {

	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	/** The SDK's map opens on Beijing at zoom 12 until it is moved. */
	private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403694), 12f);
	private int mapType = MAP_TYPE_NORMAL;
	private boolean myLocationEnabled;
	private final UiSettings uiSettings = new UiSettings();
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private OnMapStatusChangeListener statusListener;
	private OnMapClickListener clickListener;
	private boolean destroyed;

	BaiduMap() {
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update.applyTo(status);
		final MapStatus reported = status;
		// All three callbacks run back to back with the final status, and only after setMapStatus,
		// while the real map reports each step of a move, gestures included.
		final OnMapStatusChangeListener listener = statusListener;
		if (listener == null) {
			return;
		}
		StandInData.post(new Runnable() {
			@Override
			public void run() {
				// Callbacks posted before onDestroy are dropped here.
				if (destroyed) {
					return;
				}
				listener.onMapStatusChangeStart(reported);
				listener.onMapStatusChange(reported);
				listener.onMapStatusChangeFinish(reported);
			}
		}, 0);
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	/**
	 * Kept but never called: no taps reach this map, while the real map reports taps on the map
	 * and its points.
	 */
	public void setOnMapClickListener(OnMapClickListener listener) {
		clickListener = listener;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
	}

	/** Removes every overlay. */
	public void clear() {
		for (Overlay overlay : overlays) {
			overlay.map = null;
		}
		overlays.clear();
	}

	void destroy() {
		destroyed = true;
		clear();
		statusListener = null;
		clickListener = null;
	}
}
