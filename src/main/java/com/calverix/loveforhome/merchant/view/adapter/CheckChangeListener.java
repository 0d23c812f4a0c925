/*
 * Copies a row checkbox's checked state into the tag of the matching order in the static
 * MainActivity.orderList, so the state survives row recycling and getView can restore it with
 * setChecked.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.view.View;

import com.calverix.loveforhome.merchant.view.activity.MainActivity;

class CheckChangeListener implements View.OnClickListener {
    final PendingOrderAdapter owner;
    private final int position;
    private final PendingOrderAdapter.OrderItemHolder holder;

    CheckChangeListener(PendingOrderAdapter owner, int position, PendingOrderAdapter.OrderItemHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        MainActivity.orderList.get(position).setTag(holder.checkBox.isChecked());
    }
}
