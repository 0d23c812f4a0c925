package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calverix.loveforhome.merchant.R;

/**
 * Handler that updates the countdown text and navigates to the login
 * screen when the countdown reaches zero.
 */
class WaitCountdownHandler extends Handler {

	/** Reference to the hosting activity for UI access. */
	final IdentificationWaitActivity host;

	/** Constructor. */
	WaitCountdownHandler(IdentificationWaitActivity host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		int second;
		switch (msg.what) {
		case 0:
			// msg.obj must be an Integer; any other object fails the cast.
			second = (Integer) msg.obj;
			// At 0 the login screen opens and this one finishes. The return skips the text update.
			if (second == 0) {
				Intent intent = new Intent(host, MechantLoginActivity.class);
				host.startActivity(intent);
				host.overridePendingTransition(R.anim.push_left_in,
				        R.anim.push_null);
				host.finish();
				return;
			}
			// Values from 5 to 1 show the remaining seconds.
			host.timeView.setText(second + "秒");
			host.timeView.setTextColor(host.getResources().getColor(
			        R.color.time));
			break;
		}
	}
}
