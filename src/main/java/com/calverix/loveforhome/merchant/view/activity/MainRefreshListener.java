package com.calverix.loveforhome.merchant.view.activity;

import android.widget.ListView;

import com.calverix.loveforhome.merchant.pulltorefresh.PullToRefreshBase;

class MainRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MainActivity activity;

    MainRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    // Pulled down: go back one page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // totalRows is stored by OrderListCallback. When every row fits within
        // pageSize, paging stays pinned to page 1.
        if (activity.totalRows <= activity.pageSize) {
            activity.currentPage = 1;
        } else if (activity.currentPage > 1) {
            activity.currentPage--;
        }
        activity.loadOrders();
    }

    // Pulled up: go forward one page, never past the last one
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.totalRows <= activity.pageSize) {
            activity.currentPage = 1;
        } else {
            activity.currentPage = Math.min(activity.currentPage + 1, (activity.totalRows + activity.pageSize - 1) / activity.pageSize);
        }
        activity.loadOrders();
    }
}
