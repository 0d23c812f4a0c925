/*
 * Counts down on a background thread, posting to the activity's handler six messages with what 0
 * that carry the values 5 down to 0, one second apart.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.os.Message;

class AuthenticationCountdownThread extends Thread{

	final AuthenticationSuccessActivity activity;
	AuthenticationCountdownThread(AuthenticationSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int i = 5;
		while(i >= 0) {
			Message msg = Message.obtain();
			msg.obj = i;
			msg.what = 0;
			activity.handler.sendMessage(msg);
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			i--;
		}

	}

}
