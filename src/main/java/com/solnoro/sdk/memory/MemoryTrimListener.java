/*
 * Component callback that frees image memory when the system asks the app to trim memory. Every
 * trim event, whatever its level, removes entries from the ImageManager loader's memory cache,
 * stopping once the number removed equals half the key count. The low-memory and configuration
 * callbacks do nothing.
 */
package com.solnoro.sdk.memory;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnoro.sdk.config.AppConfig;
import com.solnoro.sdk.manager.ImageManager;

import java.util.Collection;

@SuppressLint("NewApi")
public class MemoryTrimListener implements ComponentCallbacks2{
	/**
	 * Static, so each new instance replaces the context used by the static cache methods.
	 */
	private static Context appContext;
	
	public MemoryTrimListener(Context appContext) {
		MemoryTrimListener.appContext = appContext;
	}

	/* （非 Javadoc）
	 * @see android.content.ComponentCallbacks#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
	}
	
	/* （非 Javadoc）
	 * @see android.content.ComponentCallbacks#onLowMemory()
	 */
	@Override
	public void onLowMemory() {
	}

	/* （非 Javadoc）
	 * @see android.content.ComponentCallbacks2#onTrimMemory(int)
	 */
	@Override
	public void onTrimMemory(int level) {
		releaseHalfMemoryCache();
	}

	/**
	 * 清除图片磁盘缓存
	 */
	public static void clearImageCache(){
		
		// Clears the memory cache of the ImageLoader singleton.
		ImageLoader.getInstance().clearMemoryCache();
	}
	
	/**
	 * 清除内存一半的缓存图片
	 */
	public static void releaseHalfMemoryCache(){
		MemoryCache memoryCache = ImageManager.getImageLoader(appContext).getMemoryCache();
		Collection<String> keys = ImageManager.getImageLoader(appContext).getMemoryCache().keys();
		int count = 0;
		for (String key : keys) {
			memoryCache.remove(key);
			Log.i(AppConfig.LOG_TAG, "=========> 释放缓存key" + key);
			count++;
			// Integer division: with fewer than two keys the limit is 0, which the count never
			// equals after its first increment, so the loop runs through every key.
			if(count == keys.size() / 2){
				break;
			}
		}
		
	}

}
