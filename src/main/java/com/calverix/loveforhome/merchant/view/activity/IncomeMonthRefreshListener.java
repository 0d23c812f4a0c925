/*
 * Turns list pulls on the activity into page moves on its shared currentPage, bounded by pageSize
 * and totalRows, then asks the activity to load that page.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.widget.ListView;

import com.calverix.loveforhome.merchant.pulltorefresh.PullToRefreshBase;

class IncomeMonthRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final IncomeDetailMonthActivity activity;

    IncomeMonthRefreshListener(IncomeDetailMonthActivity activity) {
        this.activity = activity;
    }

    // Pulled down: go back one page, never below 1
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.currentPage > 1) {
            activity.currentPage--;
        }
        activity.loadFlowPage();
    }

    // Pulled up: go forward one page while rows remain after this one; the last page is reloaded
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With pageSize 10 and totalRows 25, page 2 moves to 3 because 20 < 25, but page 3 stays
        // at 3 because 30 is not below 25.
        if (activity.currentPage * activity.pageSize < activity.totalRows) {
            activity.currentPage++;
        }
        activity.loadFlowPage();
    }
}
