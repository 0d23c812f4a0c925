/*
 * Opens the phone dialer with the number of the order at a fixed position, reading the adapter's
 * list at click time.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CompletedOrderContactListener implements View.OnClickListener {
	final CompletedOrderAdapter owner;
	private final int position;

	CompletedOrderContactListener(final CompletedOrderAdapter owner, final int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		// ACTION_DIAL only fills in the number in the dialer and places no call. The index must
		// still exist in orders when the click happens.
		v.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + owner.orders.get(position).getCustomerTelephone())));
	}
}
