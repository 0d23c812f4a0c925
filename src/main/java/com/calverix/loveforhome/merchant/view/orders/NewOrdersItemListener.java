package com.calverix.loveforhome.merchant.view.orders;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

class NewOrdersItemListener implements NewOrdersFragment.OrderItemListener {
    final NewOrdersLoadCallback responseHandler;

    NewOrdersItemListener(NewOrdersLoadCallback responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onItemClicked(int orderIndex) {
        Intent intent = new Intent();
        intent.putExtra("status", 1);
        intent.setClass(responseHandler.fragment.getHostContext(), OrderDetailActivity.class);
        Bundle arguments = new Bundle();
        // orderIndex must be a valid index into the current orders, or get throws. The order is
        // passed as Serializable under "OrderDto", together with status 1.
        arguments.putSerializable("OrderDto", (Serializable) responseHandler.fragment.orders.get(orderIndex));
        intent.putExtras(arguments);
        responseHandler.fragment.getActivity().startActivity(intent);
    }

    @Override
    public void onReloadRequested() {
        // Flags the next response to clear orders before refilling them, then reloads the same
        // page.
        responseHandler.fragment.refreshing = true;
        responseHandler.fragment.loadOrders();
    }
}
