/*
 * Drives the countdown on AuthenticationSuccessActivity: each what-0 message carries the seconds
 * left, which are shown as text until they reach zero. At zero, a stored code of 200 opens the
 * merchant login screen with a slide-in animation and finishes the activity; any other code only
 * shows a timeout toast.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.R;

class AuthSuccessHandler extends Handler {

	final AuthenticationSuccessActivity activity;

	AuthSuccessHandler(AuthenticationSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The sender must put an Integer in obj; a null there fails on unboxing.
			int second = (Integer) msg.obj; // 获取消息数据
			if (second != 0) { //每秒更新倒计时
				activity.countdownView.setText(second + "秒");
				activity.countdownView.setTextColor(activity.getResources().getColor(R.color.time)); // 剩余时间
			} else { //倒计时结束
				// 如果服务端返回200，进入登录界面
				if (activity.code == 200) {
					Toast.makeText(activity, "认证提交成功!", Toast.LENGTH_SHORT)
							.show();
					activity.startActivity(new Intent(activity,
							MechantLoginActivity.class));
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
					activity.finish();
				} else{
					Toast.makeText(activity, "认证请求超时！！！",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}
};
