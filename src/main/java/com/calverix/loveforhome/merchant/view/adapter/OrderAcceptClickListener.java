/*
 * Carries a row position into the accept action: a tap forwards the tapped view and the stored
 * position to the adapter's acceptOrder, which does the work.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.view.View;

/**
 * Holds the row position, so the click accepts that order and passes on the clicked view.
 */
class OrderAcceptClickListener implements View.OnClickListener {
    final OrderAdapter outer;
    private final int position;

    OrderAcceptClickListener(OrderAdapter orderAdapter, int position) {
        outer = orderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
    	outer.acceptOrder(view, this.position);
    }
}
