package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.R;

/**
 * Handler that updates the countdown text and, when the countdown reaches
 * zero, navigates the user to the main activity.
 */
class CountdownHandler extends Handler {

	/** Reference to the hosting activity for UI access. */
	final IdentificationSuccessActivity host;

	/** Constructor. */
	CountdownHandler(IdentificationSuccessActivity host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// msg.obj must be an Integer; any other object fails the cast.
			int second = (Integer) msg.obj;
			// At 0, MainActivity is opened with loginResponse under "MerchantLoginResponse" and
			// this screen finishes. The return skips the text update.
			if (second == 0) {
				Toast.makeText(host, "认证成功!", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("MerchantLoginResponse",
				        host.loginResponse);
				intent.putExtras(bundle);
				intent.setClass(host, MainActivity.class);
				host.startActivity(intent);
				host.overridePendingTransition(R.anim.push_left_in,
				        R.anim.push_null);
				host.finish();
				return;
			}
			// Any other value shows the remaining seconds.
			host.countdownView.setText(second + "秒");
			host.countdownView.setTextColor(host.getResources().getColor(
			        R.color.time));
			break;
		}
	}
}
