/*
 * Forwards a tap on a row's reject control to the adapter's refuseOrder with the position captured
 * at bind time; the clicked view is not passed on.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.view.View;

/**
 * Holds the row position fixed at bind time, so the click rejects that row's order.
 */
class OrderRefuseClickListener implements View.OnClickListener {
    final OrderAdapter outer;
    private final int position;

    OrderRefuseClickListener(OrderAdapter orderAdapter, int position) {
        outer = orderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	outer.refuseOrder(this.position);
    }
}
