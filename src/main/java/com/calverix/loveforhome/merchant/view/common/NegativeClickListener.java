/*
 * Negative-button handler for DateRangeDialog that does nothing, so the dialog closes without
 * calling the range callback.
 */
package com.calverix.loveforhome.merchant.view.common;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
        
    final DateRangeDialog dialog;

    NegativeClickListener(DateRangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 结束显示
    }
}
