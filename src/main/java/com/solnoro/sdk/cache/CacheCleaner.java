/*
 * Background thread that lists the request cache directory once per run and deletes every entry
 * older than the configured timeout, logging each deletion that succeeded.
 */
package com.solnoro.sdk.cache;

import android.util.Log;

import com.solnoro.sdk.app.SDKApplication;
import com.solnoro.sdk.config.AppConfig;
import com.solnoro.sdk.request.CacheTask;

import java.io.File;

/**
 * 缓存清理线程：删除请求缓存目录下超过缓存时间（AppConfig.CACHE_TIMEOUT_MS）的文件
 */
public class CacheCleaner extends Thread {

	public CacheCleaner() {
		super("CacheCleaner");
	}

	@Override
	public void run() {
		File[] files = new File(SDKApplication.appContext.getCacheDir(), CacheTask.CACHE_DIR).listFiles();
		// listFiles gives null when the directory does not exist or cannot be listed, so there is
		// nothing to clean.
		if (files == null) {
			return;
		}
		long now = System.currentTimeMillis();
		for (File file : files) {
			if (now - file.lastModified() > AppConfig.CACHE_TIMEOUT_MS && file.delete()) {
				Log.d(AppConfig.LOG_TAG, "cache removed: " + file.getName());
			}
		}
	}
}
