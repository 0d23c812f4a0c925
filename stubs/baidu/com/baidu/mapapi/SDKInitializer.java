// Stand-in for the Baidu Map SDK's com.baidu.mapapi.SDKInitializer (the real SDK is an AAR with native code).
package com.baidu.mapapi;

import android.content.Context;

/**
 * Starts the map engine. The stand-in's engine is its POI data file, read here once.
 */
public class SDKInitializer {

	public static void initialize(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("context can not be null");
		}
		StandInData.entries();
	}
}
