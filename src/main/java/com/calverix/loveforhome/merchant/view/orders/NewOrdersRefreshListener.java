/*
 * Maps pull gestures on the new-orders list to page moves. Each handler recomputes the fragment's
 * currentPage from totalRows and pageSize, then calls loadOrders, whose callback stops the
 * spinner.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.widget.ListView;

import com.calverix.loveforhome.merchant.pulltorefresh.PullToRefreshBase;

class NewOrdersRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final NewOrdersFragment fragment;

    NewOrdersRefreshListener(NewOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // With pageSize rows or fewer everything fits on page 1, so the page is reset. Otherwise
        // it steps back one page but never below 1.
        if (fragment.totalRows <= fragment.pageSize) {
            fragment.currentPage = 1;
        } else if (fragment.currentPage > 1) {
            // Example: totalRows 40 on page 2 gives page 1; from page 1 the same page is fetched
            // again.
            fragment.currentPage--;
        }
        fragment.loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // For example, with totalRows 40 and pageSize 15, page 1 becomes page 2. With 10 rows it
        // stays at 1. Page 3, the last for 40 rows, stays at 3.
        if (fragment.totalRows <= fragment.pageSize) {
            fragment.currentPage = 1;
        } else {
            // The cap is the page count rounded up, here (40 + 15 - 1) / 15 = 3.
            fragment.currentPage = Math.min(fragment.currentPage + 1, (fragment.totalRows + fragment.pageSize - 1) / fragment.pageSize);
        }
        // Called on every pull, even when the page did not move.
        fragment.loadOrders();
    }
}
