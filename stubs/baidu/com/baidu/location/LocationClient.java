// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient (the real one asks the device's GPS,
// cell and Wi-Fi and Baidu's servers).
package com.baidu.location;

import android.content.Context;

import com.baidu.mapapi.StandInData;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's position comes from the setting StandInData.LOCATION_PROPERTY ("lat,lng"; any
 * other value means no fix, reported as TypeCriteriaException). Fixes reach the listeners on the
 * main thread: one StandInData.LATENCY_MS after start(), then one every scanSpan ms while the scan span is 1000 or
 * more, until stop().
 */
public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable fix = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = locate();
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
				l.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				StandInData.post(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("context can not be null");
		}
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		StandInData.post(fix, StandInData.LATENCY_MS);
	}

	public void stop() {
		started = false;
		StandInData.cancel(fix);
	}

	private BDLocation locate() {
		BDLocation location = new BDLocation();
		double[] at = StandInData.deviceLocation();
		if (at == null) {
			location.locType = BDLocation.TypeCriteriaException;
			return location;
		}
		location.locType = option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
		// The position is copied as read, whatever coordinate type the option names; the real
		// LocationClient gives its coordinates in the option's coorType (gcj02 unless set).
		location.latitude = at[0];
		location.longitude = at[1];
		StandInData.Entry nearest = option.isNeedAddress ? StandInData.nearest(at[0], at[1]) : null;
		if (nearest != null) {
			location.province = nearest.province;
			location.city = nearest.city;
			location.district = nearest.district;
			location.street = nearest.street;
			location.streetNumber = nearest.streetNumber;
			location.addrStr = "中国" + nearest.province + nearest.city + nearest.address();
		}
		return location;
	}
}
