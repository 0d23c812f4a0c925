/*
 * Forwards a tap on an order card to OrderAdapter's actionListener as onItemClicked, with the
 * position captured at bind time.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.view.View;

class OrderCardClickListener implements View.OnClickListener {
    final OrderAdapter owner;
    private final int position;

    OrderCardClickListener(OrderAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.actionListener.onItemClicked(position);
    }
}
