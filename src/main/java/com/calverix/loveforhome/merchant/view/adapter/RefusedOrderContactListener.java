package com.calverix.loveforhome.merchant.view.adapter;

import android.view.View;

/**
 * Contact button handler for refused orders; a click does nothing.
 */
class RefusedOrderContactListener implements View.OnClickListener {
	final RefusedOrderAdapter owner;

	RefusedOrderContactListener(final RefusedOrderAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
	}

}
