// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapView (the real one renders the map natively).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain View that owns a BaiduMap; it draws nothing and takes no gestures. */
public class MapView extends View {

	private final BaiduMap map = new BaiduMap();
	private boolean zoomControlsShown = true;
	private boolean scaleControlShown = true;
	private boolean paused;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
		zoomControlsShown = show;
	}

	public void showScaleControl(boolean show) {
		scaleControlShown = show;
	}

	/**
	 * Only records the flag; the real onPause pauses the native map renderer.
	 */
	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	public void onDestroy() {
		map.destroy();
	}
}
