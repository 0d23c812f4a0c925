/*
 * Opens PendingOrderAdapter's reject-reason dialog for the row position captured when the row was
 * bound; it sends nothing itself.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.view.View;

class RefuseClickListener implements View.OnClickListener {
    final PendingOrderAdapter owner;
    private final int position;

    RefuseClickListener(PendingOrderAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
            owner.showRejectDialog(position);
    }
}
