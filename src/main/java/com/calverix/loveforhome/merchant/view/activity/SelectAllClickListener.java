/*
 * Toggles the tick on every order in MainActivity's static orderList, which
 * BatchAcceptClickListener reads. The clicked view's label holds the state. When it reads 全选,
 * every order is ticked and the label becomes 取消. Otherwise every order is unticked and the label
 * goes back.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.view.adapter.PendingOrderAdapter;

class SelectAllClickListener implements View.OnClickListener {
    final MainActivity activity;

    SelectAllClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (((TextView) v).getText().equals("全选")) {
            ((TextView) v).setText("取消");
            for (int i = 0; i < MainActivity.orderList.size(); i++) {
                MainActivity.orderList.get(i).setTag(true);
            }
        } else {
            ((TextView) v).setText("全选");
            for (int i = 0; i < MainActivity.orderList.size(); i++) {
                MainActivity.orderList.get(i).setTag(false);
            }
        }
        // A new adapter is installed so the rows redraw with the new ticks; on an empty list only
        // the label changes.
        if (MainActivity.orderList.size() != 0) {
            activity.orderAdapter = new PendingOrderAdapter(activity, MainActivity.orderList, activity.loadingDialog);
            activity.listView.setAdapter(activity.orderAdapter);
            activity.orderAdapter.notifyDataSetChanged();
            activity.orderEmptyLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }
    }
}
