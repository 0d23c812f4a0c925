/*
 * Forwards a click on a pending-order row's accept button to PendingOrderAdapter.acceptOrder,
 * using the row position captured when the row was bound.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.view.View;

class AcceptClickListener implements View.OnClickListener {
    final PendingOrderAdapter owner;
    private final int position;

    AcceptClickListener(PendingOrderAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.acceptOrder(position);
    }
}
