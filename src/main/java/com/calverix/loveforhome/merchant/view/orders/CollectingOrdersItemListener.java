/*
 * Item listener bound to each adapter that CollectingOrdersLoadCallback builds from a fetched
 * page. A tap sends the tapped order and status 3 to the detail screen; a reload request flags the
 * fragment and fetches the current page again. It reaches the fragment only through the callback
 * that created it.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.content.Intent;
import android.os.Bundle;

/**
 * 订单详情监听
 */
class CollectingOrdersItemListener implements NewOrdersFragment.OrderItemListener {

    /**
     * Callback that built this listener's adapter; its fragment field holds the orders, context
     * and loader.
     */
    final CollectingOrdersLoadCallback loadCallback;

    CollectingOrdersItemListener(CollectingOrdersLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent();
        // Passes status 3 and the tapped OrderDto to the detail screen; the DTO goes into the
        // bundle as Serializable.
        intent.putExtra("status", 3);
        intent.setClass(loadCallback.fragment.getHostContext(), OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        // position must come from the adapter built alongside the fragment's current orders list.
        bundle.putSerializable("OrderDto", loadCallback.fragment.orders.get(position));
        intent.putExtras(bundle);
        loadCallback.fragment.getActivity().startActivity(intent);
    }

    @Override
    public void onReloadRequested() {
        // Sets the flag so CollectingOrdersLoadCallback clears the list when the reply arrives.
        loadCallback.fragment.refreshing=true;
        loadCallback.fragment.loadOrders();
    }
}
