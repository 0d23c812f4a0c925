/*
 * Positive-button handler for DateRangeDialog that passes the dialog's current start and end
 * months to the caller's DateRangeListener.
 */
package com.calverix.loveforhome.merchant.view.common;

import android.content.DialogInterface;

import com.calverix.loveforhome.merchant.view.activity.IncomeDetailActivity;

class PositiveClickListener implements DialogInterface.OnClickListener {

    final DateRangeDialog dialog;
    private final IncomeDetailActivity.DateRangeListener callback;

    PositiveClickListener(DateRangeDialog dialog, IncomeDetailActivity.DateRangeListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // this.dialog is the DateRangeDialog, not the DialogInterface parameter; its fields hold
        // the months from the latest onDateChanged call.
        callback.onDateRangeSelected(this.dialog.startMonth, this.dialog.endMonth);
    }
}
