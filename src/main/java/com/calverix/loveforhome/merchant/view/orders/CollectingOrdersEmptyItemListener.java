/*
 * Serves as the item listener of the placeholder adapter that the collecting-orders fragment binds
 * before any page arrives: a tap opens the detail screen with no order or status, and reload
 * requests are ignored.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.content.Intent;

/**
 * 订单详情监听
 */
class CollectingOrdersEmptyItemListener implements NewOrdersFragment.OrderItemListener {
    final CollectingOrdersFragment fragment;

    CollectingOrdersEmptyItemListener(CollectingOrdersFragment orderListFragment) {
        this.fragment = orderListFragment;
    }

    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent();
        intent.setClass(fragment.getHostContext(), OrderDetailActivity.class);
        fragment.getActivity().startActivity(intent);
    }

    @Override
    public void onReloadRequested() {

    }

}
