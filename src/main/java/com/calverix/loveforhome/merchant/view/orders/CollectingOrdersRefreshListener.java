/*
 * Turns pull gestures on the collecting-orders list into page moves. Each handler adjusts the
 * fragment's currentPage from totalRows and pageSize, then calls loadOrders, whose reply callback
 * stops the spinner.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.widget.ListView;

import com.calverix.loveforhome.merchant.pulltorefresh.PullToRefreshBase;

class CollectingOrdersRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CollectingOrdersFragment fragment;

    CollectingOrdersRefreshListener(CollectingOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With at most pageSize (15) rows, page 1 is reloaded. Otherwise the page steps back by
        // one, never below 1.
        if(fragment.totalRows<=fragment.pageSize) {
            fragment.currentPage = 1;
        } else {
            if(fragment.currentPage > 1) {
                // Example: totalRows 40 on page 3 gives page 2; on page 1 the page stays 1 and the
                // same page is fetched again.
                fragment.currentPage--;
            }
        }
        fragment.loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Once totalRows exceeds pageSize, each pull-up requests the next page. Otherwise page 1
        // is fetched again. The page never goes past the last one that totalRows fills.
        if(fragment.totalRows<=fragment.pageSize) {
            fragment.currentPage = 1;
        } else {
            // Example: totalRows 31 and pageSize 15 give (31 + 14) / 15 = 3 pages, so from page 3
            // the min keeps 3.
            fragment.currentPage = Math.min(fragment.currentPage + 1, (fragment.totalRows + fragment.pageSize - 1) / fragment.pageSize);
        }
        fragment.loadOrders();
    }



}
