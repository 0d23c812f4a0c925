/*
 * Shows the splash layout and, four seconds later, runs StartNavigationTask with the token read
 * from shared preferences when the activity was created.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.solnoro.sdk.activity.SDKBaseActivity;

/**
 * 
 * 类/接口描述：APP启动界面，延时4秒后带着保存的token执行跳转任务
 */
public class StartActivity extends SDKBaseActivity {
	
	private SharedPreferences prefs;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.start_activity);
		
		Handler h=new Handler();
		prefs=DialogUtils.getSharedPreferences(this);
		// A missing token is read as the empty string, so the task always receives a non-null
		// value.
		String token=prefs.getString("token", "");
		// The token is read now rather than when the task runs, so a change during the 4000 ms
		// delay is not seen.
		h.postDelayed(new StartNavigationTask(this, token), 4000);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected String getPageName() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

}
