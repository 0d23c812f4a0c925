/*
 * Action listener that the load callback gives each filled RefusedOrderAdapter. Clicks open the
 * detail screen for orders.get(position) of the page the fragment now holds, reached through the
 * callback's fragment field. Reload requests make the next response clear that page first.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.content.Intent;
import android.os.Bundle;

class RefusedOrdersItemListener implements NewOrdersFragment.OrderItemListener {
    /**
     * Only used to reach the fragment; no method of the callback is called here.
     */
    final RefusedOrdersLoadCallback loadCallback;

    RefusedOrdersItemListener(RefusedOrdersLoadCallback callback) {
        this.loadCallback = callback;
    }

    /**
     * Sends status 6 and the order at the clicked position under the key "OrderDto". The position
     * must fall inside the current page.
     */
    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent();
        intent.putExtra("status", 6);
        intent.setClass(loadCallback.fragment.getHostContext(), OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("OrderDto", loadCallback.fragment.orders.get(position));
        intent.putExtras(bundle);
        loadCallback.fragment.getActivity().startActivity(intent);
    }

    /**
     * Marks a reload, so the next response clears the list before filling it.
     */
    @Override
    public void onReloadRequested() {
        loadCallback.fragment.refreshing = true;
        // currentPage is left as it is, so the same page is fetched again.
        loadCallback.fragment.loadOrders();
    }
}
