/*
 * Calls MainActivity.loadData each time the attached view is clicked; no paging fields are changed
 * here.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

class OrderRefreshClickListener implements View.OnClickListener {
    final MainActivity activity;

    OrderRefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
