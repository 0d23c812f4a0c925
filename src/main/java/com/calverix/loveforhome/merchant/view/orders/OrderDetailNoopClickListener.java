/*
 * Dialog button listener tied to the order detail activity whose click handler is empty, so
 * pressing its button runs nothing here.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.content.DialogInterface;

class OrderDetailNoopClickListener implements DialogInterface.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailNoopClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
