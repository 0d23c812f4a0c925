package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.view.View;

import com.calverix.loveforhome.merchant.R;

/**
 * Click listener for the retry button, navigates to the shop setup screen
 * so the merchant can resubmit identification.
 */
class RetryClickListener implements View.OnClickListener {

	/** Reference to the hosting activity. */
	final IdentificationFailureActivity host;

	/** Constructor. */
	RetryClickListener(IdentificationFailureActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(host, SetShopAgainActivity.class);
		host.startActivity(intent);
		host.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
		// This screen finishes after SetShopAgainActivity is started, so going back from the setup
		// screen does not return here.
		host.finish();
	}
}
