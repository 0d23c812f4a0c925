/*
 * Opens the phone dialer for one order row, reading the customer telephone from the adapter's list
 * at the position stored when the listener was made.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the customer's phone number of the order at the bound position.
 */
class ContactClickListener implements View.OnClickListener {
    final OrderAdapter owner;
    private final int position;

    ContactClickListener(OrderAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the number; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + owner.orders.get(position).getCustomerTelephone()));
        owner.context.startActivity(intent);
    }
}
