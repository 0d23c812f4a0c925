/*
 * Background thread that shows a crash toast; Looper.prepare gives it the message loop Toast
 * needs, and Looper.loop keeps the thread running.
 */
package com.solnoro.sdk.crash;

import android.os.Looper;
import android.widget.Toast;

/**
 * 在崩溃时弹出错误提示的线程
 *
 */
class ErrorToastThread extends Thread{
	
	final CrashHandler crashHandler;
	ErrorToastThread(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(crashHandler.appContext, "很抱歉,程序出现异常.", Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
