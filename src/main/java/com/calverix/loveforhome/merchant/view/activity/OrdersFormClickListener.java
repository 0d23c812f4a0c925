/*
 * Opens OrdersFormActivity with the fragment extra set to 1. Unlike
 * OrdersFormPermissionClickListener, it sends no permission extra and does no login lookup.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.view.View;

import com.calverix.loveforhome.merchant.view.orders.OrdersFormActivity;

class OrdersFormClickListener implements View.OnClickListener {
    final MainActivity activity;

    OrdersFormClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("fragment", 1);
        intent.setClass(activity, OrdersFormActivity.class);
        activity.startActivity(intent);
    }
}
