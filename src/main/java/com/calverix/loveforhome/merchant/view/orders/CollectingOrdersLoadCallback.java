/*
 * Runs on each reply to the collecting fragment's page request. For code 200 with a body, it reads
 * totalRows, swaps in the parsed page, reports the total with status 3 and binds a fresh
 * OrderAdapter whose item listener points back to this callback. Any exception in that block is
 * printed, and fields already set stay set.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.app.Dialog;
import android.content.Context;

import com.ralvotec.common.dto.channel.washclothes.OrderDto;
import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;
import com.calverix.loveforhome.merchant.text.JsonUtils;
import com.calverix.loveforhome.merchant.view.adapter.OrderAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies one page reply. It ends the pull spinner and closes the dialog, then on code 200
 * replaces the list and adapter.
 */
class CollectingOrdersLoadCallback extends ResponseCallback<JSONObject> {

    /**
     * Fragment whose list view, dialog, orders, count and adapter this reply updates.
     */
    final CollectingOrdersFragment fragment;

    CollectingOrdersLoadCallback(CollectingOrdersFragment fragment, Context context, Dialog loadingDialog) {
        super(context, loadingDialog);
        this.fragment = fragment;
    }

    @Override
    public void deliver(int resultCode, CommonDTO<JSONObject> data, String message) {
        // These steps run before the result check, so the spinner and dialog stop on errors too.
        if(fragment.listView.isRefreshing()) {
            fragment.listView.onRefreshComplete();
        }
        //关闭进度条
        if(fragment.loadingDialog.isShowing()) {
            // cancel() closes the dialog; loadOrders shows the same dialog again on the next
            // request.
            fragment.loadingDialog.cancel();
        }

        if (resultCode == 200
                && data != null) {
            try {

                // After a reload request, the old list is emptied once and the flag is reset.
                if(fragment.refreshing) {
                    fragment.orders.clear();
                    fragment.refreshing=false;
                }

                JSONObject json = data.getData();
                // Read before the rows, so a reply missing "data" still updates the total.
                fragment.totalRows = json.getInt("totalRows");
                // The page's rows replace the list rather than being appended, so only the latest
                // page is shown.
                fragment.orders = (List) JsonUtils.parseCollection(json.get("data").toString(), fragment.orders.getClass(),
                        new Class[]{OrderDto.class});

                if (fragment.countListener != null) {
                    // Example: a server total of 40 is reported as 40, even though this page holds
                    // at most 15 rows.
                    fragment.countListener.onCountChanged(3, fragment.totalRows);
                }

                // A new adapter is built each time, so CollectingOrdersItemListener's positions index
                // this latest list.
                fragment.adapter = new OrderAdapter(fragment.getHostContext(), fragment.orders, fragment.loadingDialog, 3, new CollectingOrdersItemListener(CollectingOrdersLoadCallback.this));
                fragment.listView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                // Parse failures are only logged; no toast or retry follows.
                e.printStackTrace();
            } catch (Exception e) {
                // Other exceptions are printed the same way; the dialog has already been closed.
                e.printStackTrace();
            }
        }
    }

}
