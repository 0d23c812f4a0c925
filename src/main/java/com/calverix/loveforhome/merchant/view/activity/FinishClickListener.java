package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

/**
 * Click listener that finishes the hosting activity.
 */
class FinishClickListener implements View.OnClickListener {

	/** Reference to the hosting activity. */
	final IdentificationWaitActivity host;

	/** Constructor. */
	FinishClickListener(IdentificationWaitActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		// This only closes the screen; no result is set.
		host.finish();
	}
}
