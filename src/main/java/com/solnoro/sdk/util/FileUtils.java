/*
 * Turns a throwable's stack trace into text through Android's Log helper.
 */
package com.solnoro.sdk.util;

import android.util.Log;

/**
 * 文件与文本工具
 */
public class FileUtils {

	/** 异常的完整堆栈（含cause）转为文本 */
	public static String getStackTraceString(Throwable tr) {
		return Log.getStackTraceString(tr);
	}
}
