/*
 * Base activity that ties each screen into shared SDK state. onCreate stores the application and
 * activity contexts, pushes the activity onto ActivityStack, registers a MemoryTrimListener on the
 * application context and writes the current screen metrics into the static AppConfig fields.
 * onDestroy removes the stack entry and the registrations. A loading dialog is created lazily and
 * shared by showLoading, setLoadingMessage, isLoading and dismissLoading, and the ResponseListener
 * callbacks close it when a request ends. Subclasses supply initData, initViews and initListeners.
 */
package com.solnoro.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.solnoro.sdk.callback.ResponseListener;
import com.solnoro.sdk.config.AppConfig;
import com.solnoro.sdk.manager.ActivityStack;
import com.solnoro.sdk.memory.MemoryTrimListener;
import com.solnoro.sdk.response.ResponseBean;
import com.solnoro.sdk.util.SdkUtils;
import com.solnoro.sdk.widget.LoadingDialog;

/**
 * Activity基类
 */
public abstract class SDKBaseActivity extends FragmentActivity implements ResponseListener {
	protected Context appContext;
	public Context context;
	private LoadingDialog loadingDialog;
	private BroadcastReceiver localReceiver;
	private MemoryTrimListener memoryTrimListener;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.appContext = getApplicationContext();
		this.context = this;
		// Each add here is matched by ActivityStack.remove in onDestroy.
		ActivityStack.add(this);
		
		// 注册组件回调，用于监听内存变化，做对应的处理
		appContext.registerComponentCallbacks(memoryTrimListener = new MemoryTrimListener(this));
		
		// 初始化一些全局配置
		initGlobalConfig();
	}

	/**
	 * 初始化一些全局配置
	 */
	private void initGlobalConfig() {
		// 获取屏幕尺寸
		AppConfig.screenWidth = SdkUtils.getScreenWidth(this);
		AppConfig.screenHeight = SdkUtils.getScreenHeight(this);
		// 获取屏幕密度
		AppConfig.screenDensity = appContext.getResources().getDisplayMetrics().density;
		// 获取dp尺寸
		AppConfig.screenWidthDp = SdkUtils.px2dp(appContext, AppConfig.screenWidth);
		// The dp values convert the pixel sizes stored just above, so these lines must come after
		// those assignments.
		AppConfig.screenHeightDp = SdkUtils.px2dp(appContext, AppConfig.screenHeight);
	}
	
	/**
	 * The receiver is kept in a field so onDestroy can unregister the same instance; it only hears
	 * broadcasts with the AppConfig.LOCAL_BROADCAST_ACTION action.
	 */
	private void registerLocalReceiver(BroadcastReceiver localReceiver) {
		this.localReceiver = localReceiver;
		LocalBroadcastManager.getInstance(this)
				.registerReceiver(this.localReceiver,
						new IntentFilter(AppConfig.LOCAL_BROADCAST_ACTION));
	}

	private void sendLocalBroadcast(String message) {
		Log.d(AppConfig.LOG_TAG, "Broadcasting message");
		Intent intent = new Intent(AppConfig.LOCAL_BROADCAST_ACTION);
		// Receivers read the text from the "message" extra.
		intent.putExtra("message", message);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	@Override
	protected void onDestroy() {
		// Undoes the onCreate registrations before the framework teardown, using the listener and
		// receiver instances held in fields.
		ActivityStack.remove(this);
		appContext.unregisterComponentCallbacks(memoryTrimListener);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
		super.onDestroy();
	}

	/**
	 * 初始化数据，比如从其他页面获取的数据，如果没有可以为空
	 */
	protected abstract void initData();
	/**
	 * 初始化视图
	 */
	protected abstract void initViews();
	/**
	 * 初始化监听器
	 */
	protected abstract void initListeners();
	/**
	 * 页面名称，子类按需覆写
	 */
	protected String getPageName(){return null;}
	/**
	 * 页面布局，子类按需覆写
	 */
	protected int getLayoutId(){return 0;}
	
	/**
	 * 接口请求需要展示进度条时覆写此方法
	 */
	@Override
	public void onSuccess(ResponseBean response) {
		// Overrides should call super so the dialog opened by showLoading is closed on both
		// outcomes.
		dismissLoading();
	}
	/**
	 * 接口请求需要展示进度条时覆写此方法
	 */
	@Override
	public void onError(ResponseBean response) {
		dismissLoading();
	}
	
	/** 显示加载框 */
	public final void showLoading(DialogInterface.OnCancelListener onCancelListener) {
		if (loadingDialog == null) {
			// Created once and reused by later calls, including when setLoadingMessage created it
			// first.
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnCancelListener(onCancelListener);
		// The dialog is not shown for an activity that is finishing.
		if (!isFinishing()) {
			loadingDialog.show();
		}
	}
	/** 设置加载框显示的信息 */
	public void setLoadingMessage(String message) {
		// Created here when showLoading has not run yet; showLoading then reuses it.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.setMessage(message);
	}
	/** 判断加载框是否正在显示 */
	public final boolean isLoading(){
		// Having no dialog yet counts as not loading.
		return loadingDialog != null ? loadingDialog.isShowing() : false;
	}
	
	/** 关闭加载框 */
	public final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	public void openActivity(Class<?> targetClass) {
		Intent intent = new Intent(SDKBaseActivity.this,targetClass);
		startActivity(intent);
	}
	
	public void openAction(String action) {
		// Implicit intent resolved by action; startActivity throws ActivityNotFoundException when
		// no activity handles it.
		Intent intent = new Intent(action);
		startActivity(intent);
	}
	

}
