/*
 * Static helpers over Android APIs for screen size in pixels, pixel-to-dp conversion, the device's
 * ANDROID_ID and application meta-data from the manifest.
 */
package com.solnoro.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * SDK常用工具：屏幕尺寸、单位换算、设备标识、清单meta-data
 */
public class SdkUtils {

	/** 屏幕宽度（像素） */
	public static int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/** 屏幕高度（像素） */
	public static int getScreenHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/** 像素转dp */
	public static int px2dp(Context context, int px) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest dp: 100 px at density 1.5 gives
		// 66.67 + 0.5 = 67.17, so 67.
		return (int) (px / density + 0.5f);
	}

	/** 设备标识（ANDROID_ID） */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** 读取application节点下的meta-data，没有时为null */
	public static Object getMetaData(Context context, String key) throws NameNotFoundException {
		ApplicationInfo info = context.getPackageManager()
				.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		// Null both when the application declares no meta-data at all and when the key is absent;
		// NameNotFoundException only comes if the app's own package is not found.
		return info.metaData == null ? null : info.metaData.get(key);
	}
}
