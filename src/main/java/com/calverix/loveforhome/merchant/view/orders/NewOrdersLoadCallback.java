/*
 * Applies one reply to the new-orders fragment's page request, status 1. It closes the pull
 * spinner and loading dialog. Then, for code 200 with a body, it empties orders if a reload was
 * flagged, reads totalRows, takes the parsed page as orders, reports the total and binds a new
 * OrderAdapter carrying status 1 and an item listener tied to this callback. Exceptions there are
 * printed and stop the remaining steps.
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

class NewOrdersLoadCallback extends ResponseCallback<JSONObject> {
    /**
     * Fragment whose list view, dialog, paging fields, orders and adapter this reply updates.
     */
    final NewOrdersFragment fragment;

    NewOrdersLoadCallback(NewOrdersFragment fragment, Context context, Dialog dialog) {
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    public void deliver(int statusCode, CommonDTO<JSONObject> jsonCommonDTO, String message) {
        // These two steps run before the status check, so they also happen on non-200 responses.
        if (fragment.listView.isRefreshing()) {
            fragment.listView.onRefreshComplete();
        }
        if (fragment.loadingDialog.isShowing()) {
            // The dialog that loadOrders showed is closed here and is shown again by the next
            // request.
            fragment.loadingDialog.cancel();
        }
        // Any status other than 200, or a null body, leaves the list, the count and the adapter
        // unchanged.
        if (statusCode == 200) {
            if (jsonCommonDTO != null) {
                try {
                    if (fragment.refreshing) {
                        fragment.orders.clear();
                        // Reset before parsing, so a reply that fails to parse still clears the
                        // flag.
                        fragment.refreshing = false;
                    }
                    JSONObject response = jsonCommonDTO.getData();
                    // If parsing fails after this line, totalRows is updated while orders keep
                    // their old content.
                    fragment.totalRows = response.getInt("totalRows");
                    // The parsed page replaces orders, so the list shows only the latest requested
                    // page.
                    fragment.orders = (List) JsonUtils.parseCollection(response.get("data").toString(), fragment.orders.getClass(), new Class[]{OrderDto.class});
                    if (fragment.countListener != null) {
                        // Reports the server total, not the number of rows on this page.
                        fragment.countListener.onCountChanged(1, fragment.totalRows);
                    }
                    // A fresh adapter is bound on each response, carrying status 1 and the item
                    // handler.
                    fragment.adapter = new OrderAdapter(fragment.getHostContext(), fragment.orders, fragment.loadingDialog, 1, new NewOrdersItemListener(this));
                    fragment.listView.setAdapter(fragment.adapter);
                    // The new adapter receives this callback's listener, so taps index the orders
                    // set just above.
                    fragment.adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Other exceptions are printed alike, and the steps after the failing one are
                    // skipped.
                    e.printStackTrace();
                }
            }
        }
    }
}
