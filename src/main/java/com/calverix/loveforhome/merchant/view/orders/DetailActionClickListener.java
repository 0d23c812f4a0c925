package com.calverix.loveforhome.merchant.view.orders;

import android.view.View;

/**
 * 订单详情点击监听
 */
class DetailActionClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    DetailActionClickListener(OrderDetailActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Forwards every click, with its view, to the activity's onAcceptClick.
        activity.onAcceptClick(v);
    }

}
