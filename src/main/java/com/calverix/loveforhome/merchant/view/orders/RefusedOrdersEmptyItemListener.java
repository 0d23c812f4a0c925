/*
 * Item listener set with the refused-orders fragment's first, empty adapter. Its click starts the
 * detail activity through the fragment's host activity, and its reload hook stays empty until a
 * response replaces the adapter.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.content.Intent;

class RefusedOrdersEmptyItemListener implements NewOrdersFragment.OrderItemListener {

    /**
     * Supplies the context and host activity that the click needs.
     */
    final RefusedOrdersFragment fragment;

    RefusedOrdersEmptyItemListener(RefusedOrdersFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Used only by the empty adapter from onCreateView. Opens the detail screen without any order
     * extras.
     */
    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent();
        intent.setClass(fragment.getHostContext(), OrderDetailActivity.class);
        fragment.getActivity().startActivity(intent);
    }

    /**
     * Does nothing; reloads start once a response installs the action listener.
     */
    @Override
    public void onReloadRequested() {

    }
}
