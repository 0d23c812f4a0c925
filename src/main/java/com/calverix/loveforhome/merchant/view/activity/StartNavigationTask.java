/*
 * Leaves StartActivity for the next screen: a non-empty token leads to MainActivity, and a null or
 * empty one leads to MechantLoginActivity.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.text.TextUtils;

//跳转至主界面或用户登录界面
class StartNavigationTask implements Runnable {
	final StartActivity activity;
	private final String token;

	StartNavigationTask(StartActivity activity, String token) {
		this.activity = activity;
		this.token=token;
	}

	@Override
	public void run() {
		Intent intent=new Intent();
		if(!TextUtils.isEmpty(token)){
			//跳转至主界面
			intent.setClass(activity, MainActivity.class);   
		}else{
			//跳转至用户登录界面
			intent.setClass(activity, MechantLoginActivity.class);    
		}
		activity.startActivity(intent);    
		// StartActivity is finished so that pressing back does not return to it.
		activity.finish();  
	}
}
