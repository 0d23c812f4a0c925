/*
 * Despite its name, this listener sends every click on its view to the activity's reject flow
 * through onRejectClick.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.view.View;

/**
 * 订单详情点击监听
 */
class CloseClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    CloseClickListener(OrderDetailActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onRejectClick();
    }

}
