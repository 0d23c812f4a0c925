/*
 * Placeholder item listener for the new-orders fragment's first adapter, used until a reply builds
 * a real one; taps start the detail screen from the fragment's activity, so the fragment must be
 * attached.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.content.Intent;

/**
 * Used by the first, empty adapter. It opens order details with no order attached and does nothing
 * on reload.
 */
class NewOrdersEmptyItemListener implements NewOrdersFragment.OrderItemListener {
    final NewOrdersFragment fragment;

    NewOrdersEmptyItemListener(NewOrdersFragment fragment) {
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
