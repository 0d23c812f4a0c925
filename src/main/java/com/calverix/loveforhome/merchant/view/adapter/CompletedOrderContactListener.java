package com.calverix.loveforhome.merchant.view.adapter;

import android.view.View;

/**
 * Contact button handler for completed orders; a click does nothing.
 */
class CompletedOrderContactListener implements View.OnClickListener {
	final CompletedOrderAdapter owner;

	CompletedOrderContactListener(final CompletedOrderAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
	}
}
