/*
 * Placeholder item listener for the completed-orders fragment's first adapter, which is built
 * before any page has arrived; the tap handler starts the detail screen from the fragment's
 * activity, so the fragment must be attached.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.content.Intent;

/**
 * Used by the first, empty adapter. It opens order details without any order attached and does
 * nothing on reload.
 */
class CompletedOrdersEmptyItemListener implements NewOrdersFragment.OrderItemListener {
    final CompletedOrdersFragment fragment;

    CompletedOrdersEmptyItemListener(CompletedOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(int orderIndex) {
        Intent intent = new Intent();
        intent.setClass(fragment.getHostContext(), OrderDetailActivity.class);
        fragment.getActivity().startActivity(intent);
    }

    @Override
    public void onReloadRequested() {
    }
}
