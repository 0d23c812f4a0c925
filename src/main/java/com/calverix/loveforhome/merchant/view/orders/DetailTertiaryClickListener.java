package com.calverix.loveforhome.merchant.view.orders;

import android.view.View;

/**
 * 订单详情点击监听
 */
class DetailTertiaryClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    DetailTertiaryClickListener(OrderDetailActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Same as DetailActionClickListener: the clicked view goes to the activity's onAcceptClick.
        activity.onAcceptClick(v);
    }

}
