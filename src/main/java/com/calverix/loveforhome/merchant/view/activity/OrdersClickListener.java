package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.view.View;

import com.calverix.loveforhome.merchant.view.orders.OrdersActivity;

/**
 * Click listener that navigates to the orders activity.
 */
class OrdersClickListener implements View.OnClickListener {

	/** Reference to the hosting activity. */
	final IncomeDetailActivity host;

	/** Constructor. */
	OrdersClickListener(IncomeDetailActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		// The extra "fragment" is set to 0. This screen is not finished, so back returns here.
		intent.putExtra("fragment", 0);
		intent.putExtra("permission", MainActivity.loginResponse.getMerchatRole());
		intent.setClass(host, OrdersActivity.class);
		host.startActivity(intent);
	}
}
