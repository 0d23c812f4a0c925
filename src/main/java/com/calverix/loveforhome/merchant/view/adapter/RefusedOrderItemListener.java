/*
 * Passes a click on a refused-order row to the adapter's OrderItemListener, along with that row's
 * position.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.view.View;

class RefusedOrderItemListener implements View.OnClickListener {

	final RefusedOrderAdapter owner;
	private final int position;

	RefusedOrderItemListener(final RefusedOrderAdapter owner,
			final int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The listener is read from the adapter at click time.
		this.owner.listener.onItemClicked(position);

	}

}
