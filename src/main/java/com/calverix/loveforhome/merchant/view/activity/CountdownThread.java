package com.calverix.loveforhome.merchant.view.activity;

import android.os.Message;

/**
 * Background thread that sends countdown messages to the handler,
 * ticking down from 5 to 0 with 1-second intervals.
 */
class CountdownThread extends Thread {

	/** Reference to the hosting activity for handler access. */
	final IdentificationSuccessActivity host;

	/** Constructor. */
	CountdownThread(IdentificationSuccessActivity host) {
		this.host = host;
	}

	@Override
	public void run() {
		// This sends 5, 4, 3, 2, 1 and 0: six messages about one second apart, so the 0 arrives
		// roughly 5 s after start.
		for (int i = 5; i >= 0; i--) {
			Message msg = Message.obtain();
			msg.obj = Integer.valueOf(i);
			msg.what = 0;
			host.handler.sendMessage(msg);
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				// An interrupt only logs, and the countdown carries on.
				e.printStackTrace();
			}
		}
	}
}
