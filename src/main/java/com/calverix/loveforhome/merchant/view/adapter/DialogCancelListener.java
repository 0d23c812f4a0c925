/*
 * A dialog button listener that does nothing, so pressing the button only dismisses the dialog, as
 * AlertDialog buttons do by default.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final PendingOrderAdapter owner;

    DialogCancelListener(PendingOrderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
