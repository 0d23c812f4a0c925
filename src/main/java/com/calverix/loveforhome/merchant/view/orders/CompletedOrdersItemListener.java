/*
 * Item listener bound to each adapter that CompletedOrdersLoadCallback builds from a reply. Taps
 * on completed-order rows open a detail screen, and the adapter can request a reload of the
 * current page.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.content.Intent;
import android.os.Bundle;

class CompletedOrdersItemListener implements NewOrdersFragment.OrderItemListener {
    /**
     * Used only to reach the fragment; the callback's own state is not read here.
     */
    final CompletedOrdersLoadCallback loadCallback;

    CompletedOrdersItemListener(CompletedOrdersLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onItemClicked(int orderIndex) {
        Intent intent = new Intent();
        intent.putExtra("status", 5);
        intent.setClass(loadCallback.fragment.getHostContext(), OrderDetailActivity.class);
        Bundle arguments = new Bundle();
        // orderIndex must be a valid index into the current orders, or get throws. The order is
        // passed as Serializable under "OrderDto", together with status 5.
        arguments.putSerializable("OrderDto", loadCallback.fragment.orders.get(orderIndex));
        intent.putExtras(arguments);
        loadCallback.fragment.getActivity().startActivity(intent);
    }

    @Override
    public void onReloadRequested() {
        // Flags the next response to clear orders before refilling them, then reloads the same
        // page.
        loadCallback.fragment.refreshing = true;
        // currentPage is not changed, so the page last requested is fetched again.
        loadCallback.fragment.loadOrders();
    }
}
