package com.calverix.loveforhome.merchant.base;

import com.baidu.mapapi.SDKInitializer;
import com.solnoro.sdk.app.SDKApplication;

import java.util.Map;

/**
 * <p>Applcation 初始化数据</p>
 */
public class LFHApplication extends SDKApplication {
	public static Map<String, Long> timestampCache;
	private static LFHApplication instance = null;

	/**
	 * The instance is stored before the map SDK starts, so getInstance returns the application
	 * even if that start fails.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// 初始化百度地图SDK
		try {
			// A failure here is only printed, so app start-up goes on without the map SDK.
			SDKInitializer.initialize(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the instance set in onCreate, or null before onCreate has run.
	 */
	public static LFHApplication getInstance(){
		return instance;
	}
}
