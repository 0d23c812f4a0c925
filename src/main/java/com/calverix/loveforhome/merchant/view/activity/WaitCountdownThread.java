package com.calverix.loveforhome.merchant.view.activity;

import android.os.Message;

/**
 * Background thread that sends countdown messages to the handler,
 * ticking from 5 to 0 with 1-second intervals.
 */
class WaitCountdownThread extends Thread {

	/** Reference to the hosting activity for handler access. */
	final IdentificationWaitActivity host;

	/** Constructor. */
	WaitCountdownThread(IdentificationWaitActivity host) {
		this.host = host;
	}

	@Override
	public void run() {
		// This sends 5 down to 0: six messages about one second apart, so the login screen opens
		// roughly 5 s after start.
		for (int i = 5; i >= 0; i--) {
			Message msg = Message.obtain();
			msg.obj = Integer.valueOf(i);
			msg.what = 0;
			host.handler.sendMessage(msg);
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				// An interrupt only logs, and the loop continues.
				e.printStackTrace();
			}
		}
	}
}
