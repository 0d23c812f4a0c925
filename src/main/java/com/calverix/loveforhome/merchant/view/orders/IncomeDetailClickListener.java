/*
 * Opens the income-detail screen when the activity's permission value is anything except 2. For 2
 * it only shows a "权限不足" toast.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.view.View;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.view.activity.IncomeDetailActivity;

class IncomeDetailClickListener implements View.OnClickListener {
    final OrdersActivity activity;

    IncomeDetailClickListener(OrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // OrdersActivity defaults permission to 2 when the intent has no "permission" extra, so
        // that default always lands in the toast branch.
        if (activity.permission != 2) {
            activity.openActivity(IncomeDetailActivity.class);
        } else {
            Toast.makeText(activity.context, "权限不足", Toast.LENGTH_LONG).show();
        }
    }
}
