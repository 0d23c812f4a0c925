package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

import com.calverix.loveforhome.merchant.view.common.DateRangeDialog;

/**
 * Click listener that opens the date-range picker dialog.
 */
class IncomeDialogClickListener implements View.OnClickListener {

	/** Reference to the hosting activity. */
	final IncomeDetailActivity host;

	/** Constructor. */
	IncomeDialogClickListener(IncomeDetailActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// Each click builds a new dialog starting at host.currentMonth, and passes it a new
		// DetailForwardListener built from this listener.
		new DateRangeDialog(host, host.currentMonth).showDialog(
		        new DetailForwardListener(this));
	}
}
