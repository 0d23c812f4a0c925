/*
 * Application entry point that initializes SDK services in a fixed order. It reads the log switch,
 * publishes the application context in a static field, then starts image loading, the crash
 * handler, the cache cleaner and network status monitoring.
 */
package com.solnoro.sdk.app;

import android.app.Application;
import android.content.Context;

import com.solnoro.sdk.cache.CacheCleaner;
import com.solnoro.sdk.crash.CrashHandler;
import com.solnoro.sdk.manager.ImageManager;
import com.solnoro.sdk.manager.NetworkStatusManager;
import com.solnoro.sdk.util.SdkUtils;

public class SDKApplication extends Application{
	private static CacheCleaner cacheCleaner;
	public static String logSwitch;
	public static Context appContext;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// 获取日志开关
		loadLogSwitch();
		
		appContext = getApplicationContext();
		// 初始化图片加载
		ImageManager.init(appContext);
		
		// 初始化崩溃捕获处理
		CrashHandler.getInstance(appContext).init();
		
		// 开启缓存清理
		cacheCleaner = new CacheCleaner();
		cacheCleaner.start();
		
		// 监听网络状态改变
		NetworkStatusManager.init(appContext);
	}	
	
	/**
	 * 获取配置的日志开关
	 */
	private void loadLogSwitch() {
		try {
			// Reads the manifest meta-data "log.switch"; on any failure logSwitch keeps its
			// previous value, which starts as null.
			logSwitch = (String) SdkUtils.getMetaData(getApplicationContext(), "log.switch");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
