/*
 * A dialog button listener tied to an OrderAdapter; its onClick ignores both the dialog and the
 * pressed button.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final OrderAdapter outer;

    CancelDialogListener(OrderAdapter orderAdapter) {
        outer = orderAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
