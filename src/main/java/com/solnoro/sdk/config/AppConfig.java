/*
 * Holds global constants for caching, timeouts, logging and the local broadcast action. It also
 * holds static screen metrics that SDKBaseActivity.initGlobalConfig overwrites each time an
 * activity is created.
 */
package com.solnoro.sdk.config;

/**
 * 常量配置
 */
public class AppConfig {
	
	/**
	 * These stay zero until the first SDKBaseActivity onCreate fills them in; screenDensity is the
	 * density factor from DisplayMetrics.
	 */
	public static float screenDensity;
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Derived from the pixel sizes with SdkUtils.px2dp.
	 */
	public static int screenWidthDp;
	public static int screenHeightDp;

	/** 缓存的大小：20M */
	public static final int MEMORY_CACHE_SIZE = 20 * 1024 * 1024;
	/** 磁盘缓存大小 */
	public static final int DISK_CACHE_SIZE = 100 * 1024 * 1024;
	/** 内存缓存中最大缓存图片个数限制 */
	public static final int MAX_CACHE_COUNT = 500;
	/** 图片缓存大小 */
	public static final int IMAGE_CACHE_SIZE = 50 * 1024 * 1024;
	/** 缓存的时间：5分钟 */
	public static final long CACHE_TIMEOUT_MS = 5 * 60 * 1000;
	/** 缓存key */
	public static final String TEMP_CACHE_KEY = "TEMP_CACHE";
	/** 请求超时时间：1分钟 */
	public static final int REQUEST_TIMEOUT_MS = 60 * 1000;
	/** 一小时 */
	public static final int ONE_HOUR_SECONDS = 60 * 60;
	/** 一天 */
	public static final int ONE_DAY_SECONDS = 24 * 60 * 60;
	
	/** 是否开启日志 */
	public static final boolean LOG_ENABLED = true;
	/** 日志统一的TAG标志 */
	public static final String LOG_TAG = "Calverix";
	
	/** 是否开启崩溃抓取 */
	public static final boolean CRASH_REPORT_ENABLED = false;
	
	/** 本地广播的action */
	public static final String LOCAL_BROADCAST_ACTION = "LocalBroadCast";
	
	/** Android 严苛模式 */
	public static final boolean STRICT_MODE = false;
	
	/** 正在初始化数据 */
	public static boolean isInitialized = false;
}
