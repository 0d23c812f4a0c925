/*
 * Logs to logcat when AppConfig.LOG_ENABLED is set and, when the caller asks, appends the line to
 * a daily file under files/log, with error lines in separate error- files. The file step does not
 * depend on the logcat flag.
 */
package com.solnoro.sdk.util;

import android.content.Context;
import android.util.Log;

import com.solnoro.sdk.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志工具：输出到logcat，按需追加写入应用目录下的日志文件（log/日期.log，错误写入log/error-日期.log）
 */
public class LogWriter {
	/** 日志目录名（位于应用files目录下） */
	public static final String LOG_DIR = "log";

	/** 普通日志；toFile为true时同时写入日志文件 */
	public static void log(Context context, String tag, String msg, boolean toFile) {
		if (AppConfig.LOG_ENABLED) {
			Log.d(tag, msg);
		}
		if (toFile) {
			write(context, "", tag, msg);
		}
	}

	/** 错误日志；toFile为true时同时写入错误日志文件 */
	public static void logError(Context context, String tag, String msg, boolean toFile) {
		if (AppConfig.LOG_ENABLED) {
			Log.e(tag, msg);
		}
		if (toFile) {
			write(context, "error-", tag, msg);
		}
	}

	/**
	 * Static synchronized, so concurrent callers append whole lines one at a time.
	 */
	private static synchronized void write(Context context, String prefix, String tag, String msg) {
		// 没有Context时无处可写，只保留logcat输出
		if (context == null) {
			return;
		}
		// One timestamp serves both the file name and the line's time, so a line written at
		// midnight lands in the file of the day it shows.
		Date now = new Date();
		File dir = new File(context.getFilesDir(), LOG_DIR);
		dir.mkdirs();
		// Locale.US keeps the digits ASCII on any device; the prefix error- gives error- followed
		// by the yyyy-MM-dd day and .log.
		File file = new File(dir, prefix + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
			writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + tag + ": " + msg + "\n");
		} catch (IOException e) {
			Log.e(AppConfig.LOG_TAG, "write log failed", e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					Log.e(AppConfig.LOG_TAG, "close log failed", e);
				}
			}
		}
	}
}
