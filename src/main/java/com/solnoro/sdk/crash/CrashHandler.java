/*
 * Process-wide handler for uncaught exceptions. getInstance builds one shared handler and keeps
 * the first context it is given; init saves the previous default handler and installs this one. On
 * a crash it starts a toast thread and writes the stack trace, package version and Build field
 * values through LogWriter. It then passes the exception to the saved handler. When there is none,
 * it waits three seconds, finishes every activity in ActivityStack and kills the process.
 */
package com.solnoro.sdk.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.util.Log;

import com.solnoro.sdk.config.AppConfig;
import com.solnoro.sdk.manager.ActivityStack;
import com.solnoro.sdk.util.FileUtils;
import com.solnoro.sdk.util.LogWriter;
import com.solnoro.sdk.util.SdkUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 全局未捕获异常处理：收集设备信息并记录崩溃日志后结束进程
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler{
	private static CrashHandler instance;
	static Context appContext;
	private Thread.UncaughtExceptionHandler defaultHandler; 
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	
	public static CrashHandler getInstance(Context context) {
		// Only the first call stores the context; later calls ignore their argument.
		if (instance == null) {
			instance = new CrashHandler();
			appContext = context;
		}
		return instance;
	}
	
	/**初始化*/
	public void init() {
		// Read before the replacement so the earlier handler can still receive the crash.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler(); 
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false for any non-null exception, so a crash is logged and then
		// handed to the saved handler when one exists. The kill path runs only when that handler
		// is null or the exception is null.
		if (!handleException(ex) && defaultHandler != null) {  
            defaultHandler.uncaughtException(thread, ex);  
        } else {  
            try {  
                Thread.sleep(3000);  
            } catch (InterruptedException e) {  
            	LogWriter.log(appContext, AppConfig.LOG_TAG, e.getMessage(),false);
            }
            ActivityStack.finishAll();
            // 杀死当前进程
            android.os.Process.killProcess(android.os.Process.myPid());  
            System.exit(10);  
        } 
	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return true;
		}
		
		new ErrorToastThread(this).start();
		
		// 获取堆栈消息
		String exceptionStack = FileUtils.getStackTraceString(ex);
		
		// 收集设备参数信息
		collectDeviceInfo(appContext);  
		
		// 记录崩溃日志
		String errorMsg = formatCrashInfo(exceptionStack);
		LogWriter.logError(appContext, AppConfig.LOG_TAG, errorMsg,true);
		
		return false;
	}
	
	private String formatCrashInfo(String errorMsg){
		// 拼接设备信息和错误信息
		StringBuffer crashInfo = new StringBuffer();
		
		// HashMap iteration order is unspecified, so the key:value lines come in no fixed order; a
		// versionCode of 7 appears as "versionCode:7".
		for(Entry<String, String> infoEntry : deviceInfo.entrySet()){ 
            String key = infoEntry.getKey();  
            String value = infoEntry.getValue();  
            crashInfo.append(key+":"+value+ "\n");  
		}
		crashInfo.append("\nDeviceID:"+ SdkUtils.getDeviceId(appContext))
				.append("\nErrorMsg:"+ errorMsg);
		return crashInfo.toString();
	}

	/** 
     * 收集设备参数信息  
     * @param ctx  
     */  
    private void collectDeviceInfo(Context ctx) {  
        try {  
            collectPackageInfo(ctx);  
        } catch (NameNotFoundException e) {  
            Log.e(AppConfig.LOG_TAG, "an error occured when collect package info", e);  
        }  
        // Reads every static field declared on Build by reflection. A field that fails, such as a
        // null value whose toString throws, is logged and skipped so the rest are still collected.
        Field[] fields = Build.class.getDeclaredFields();  
        for (Field field : fields) {  
            try {  
                field.setAccessible(true);  
                deviceInfo.put(field.getName(), field.get(null).toString());  
                Log.d(AppConfig.LOG_TAG, field.getName() + " : " + field.get(null));  
            } catch (Exception e) {  
            	Log.e(AppConfig.LOG_TAG, "an error occured when collect crash info", e);  
            }  
        }  
    }  
	
	/** 
     * 收集APP 常用 信息  
     */  
    private void collectPackageInfo(Context ctx)  
            throws NameNotFoundException {  
        PackageManager pm = ctx.getPackageManager();  
        PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),  
                PackageManager.GET_ACTIVITIES);  
        if (pi != null) {  
            // A missing versionName is stored as the text "null".
            String versionName = pi.versionName == null ? "null"  
                    : pi.versionName;  
            String versionCode = pi.versionCode + "";  
            deviceInfo.put("versionName", versionName);  
            deviceInfo.put("versionCode", versionCode);  
        }  
    }  
}
