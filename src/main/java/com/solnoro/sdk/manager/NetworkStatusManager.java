/*
 * Registers a connectivity broadcast receiver on the application context and, on each broadcast,
 * logs whether the device now has no network, WiFi or another connection. Nothing is logged for
 * changes before init runs, and each further init call registers one more receiver.
 */
package com.solnoro.sdk.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calverix.loveforhome.merchant.R;
import com.solnoro.sdk.config.AppConfig;
import com.solnoro.sdk.util.LogWriter;

/**
 * 监听网络状态改变，把变化（无网络、WiFi、移动网络）写入日志
 */
public class NetworkStatusManager {

	/** 注册网络变化广播 */
	public static void init(Context context) {
		// The application context lives as long as the process, so the receiver that captures it
		// does not hold on to an activity passed in.
		final Context appContext = context.getApplicationContext();
		appContext.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctx, Intent intent) {
				update(appContext);
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		LogWriter.log(appContext, AppConfig.LOG_TAG, appContext.getString(R.string.regist_net_brodcast), false);
	}

	private static void update(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network, or one not connected, counts as no network; any connected type other
		// than WiFi gets the mobile-network message.
		boolean networkAvailable = info != null && info.isConnected();
		boolean wifi = networkAvailable && info.getType() == ConnectivityManager.TYPE_WIFI;
		int message = !networkAvailable ? R.string.change_no_net
				: wifi ? R.string.change_wifi_net : R.string.change_threeg_net;
		LogWriter.log(context, AppConfig.LOG_TAG, context.getString(message), false);
	}

}
