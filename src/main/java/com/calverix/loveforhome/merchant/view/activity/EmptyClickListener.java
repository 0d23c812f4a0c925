/*
 * Click listener whose onClick does nothing; the MainActivity reference it keeps is never read
 * there.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final MainActivity activity;

    EmptyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
