/*
 * Turns pull gestures on the refused-orders list into page moves: down steps back and up steps
 * forward, each clamped by totalRows and pageSize, then reloads through loadOrders. The bounds use
 * totalRows from the last response, so before any response totalRows is 0 and both gestures reset
 * to page 1.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.widget.ListView;

import com.calverix.loveforhome.merchant.pulltorefresh.PullToRefreshBase;

class RefusedOrdersRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final RefusedOrdersFragment fragment;

    RefusedOrdersRefreshListener(RefusedOrdersFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Pull-down steps back one page, never below 1. When totalRows is at most pageSize, for
     * example 12 rows with pageSize 15, there is one page, so it stays 1.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.totalRows <= fragment.pageSize) {
            fragment.currentPage = 1;
        } else {
            if (fragment.currentPage > 1) {
                fragment.currentPage--;
            }
        }
        fragment.loadOrders();
    }

    /**
     * Pull-up moves forward one page, unless all rows fit in a single page. It never goes past
     * the last page that totalRows fills.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.totalRows <= fragment.pageSize) {
            fragment.currentPage = 1;
        } else {
            // The last page is totalRows divided by pageSize, rounded up. For 40 rows with
            // pageSize 15, (40 + 14) / 15 = 3, so moving up from page 2 gives 3 and from 3 stays
            // 3.
            fragment.currentPage = Math.min(fragment.currentPage + 1, (fragment.totalRows + fragment.pageSize - 1) / fragment.pageSize);
        }
        fragment.loadOrders();
    }
}
