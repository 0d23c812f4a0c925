package com.calverix.loveforhome.merchant.view.orders;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * 订单详情监听
 */
class CollectingOrdersItemListener implements NewOrdersFragment.OrderItemListener {

    final CollectingOrdersLoadCallback parent;

    CollectingOrdersItemListener(CollectingOrdersLoadCallback orderListCallback) {
        parent = orderListCallback;
    }

    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent();
        // Passes status 3 and the tapped OrderDto to the detail screen; the DTO goes into the
        // bundle as Serializable.
        intent.putExtra("status", 3);
        intent.setClass(parent.fragment.getHostContext(), OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        // position must come from the adapter built alongside the fragment's current orders list.
        bundle.putSerializable("OrderDto", (Serializable) parent.fragment.orders.get(position));
        intent.putExtras(bundle);
        parent.fragment.getActivity().startActivity(intent);
    }

    @Override
    public void onReloadRequested() {
        // Sets the flag so CollectingOrdersLoadCallback clears the list when the reply arrives.
        parent.fragment.reloading=true;
        parent.fragment.loadOrders();
    }
}
