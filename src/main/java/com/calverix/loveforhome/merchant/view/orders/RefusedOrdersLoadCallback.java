/*
 * Applies one response of the status-6 order request to RefusedOrdersFragment. It stops the
 * refresh header and the loading dialog. Then, on status 200 with a body, it reads totalRows and
 * the page's data, reports the count, and installs a new RefusedOrderAdapter whose action listener
 * points back to this callback. Parse errors are printed and leave the previous adapter on screen.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.app.Dialog;
import android.content.Context;

import com.ralvotec.common.dto.channel.washclothes.OrderDto;
import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;
import com.calverix.loveforhome.merchant.text.JsonUtils;
import com.calverix.loveforhome.merchant.view.adapter.RefusedOrderAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RefusedOrdersLoadCallback extends ResponseCallback<JSONObject> {

    /**
     * Every field that deliver reads and writes belongs to this fragment, so its views must exist
     * by the time a response arrives.
     */
    final RefusedOrdersFragment fragment;

    RefusedOrdersLoadCallback(RefusedOrdersFragment fragment, Context context, Dialog loadingDialog) {
        super(context, loadingDialog);
        this.fragment = fragment;
    }

    /**
     * Ends the refresh animation and closes the dialog first, so both stop even when the request
     * failed.
     */
    @Override
    public void deliver(int status, CommonDTO<JSONObject> entity, String failMsg) {
        if (fragment.listView.isRefreshing()) {
            fragment.listView.onRefreshComplete();
        }

        if (fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.cancel();
        }

        // Any other status, or a null body, leaves orders, totalRows and the adapter as they were.
        if (status == 200 && entity != null) {
            if (entity != null) {
                try {
                    // Set by a reload request, so the list is emptied before the new page is read.
                    if (fragment.refreshing) {
                        fragment.orders.clear();
                        fragment.refreshing = false;
                    }
                    // The payload must be an object with an int totalRows and a data value; a
                    // missing key throws JSONException, which is caught below.
                    JSONObject json = entity.getData();
                    // Read before parsing. If "data" then fails to parse, totalRows holds the new
                    // count while the old list stays.
                    fragment.totalRows = json.getInt("totalRows");
                    // Replaces the list with this page only. The collection type comes from the
                    // current list's runtime class.
                    fragment.orders = (List) JsonUtils.parseCollection(json.get("data").toString(), fragment.orders.getClass(), new Class[]{OrderDto.class});
                    if (fragment.countListener != null) {
                        fragment.countListener.onCountChanged(6, fragment.totalRows);
                    }
                    // A new adapter per response, tied to this callback, so item clicks index into
                    // this page's orders.
                    fragment.adapter = new RefusedOrderAdapter(fragment.getHostContext(), fragment.orders, fragment.loadingDialog, 6, new RefusedOrdersItemListener(this));
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.adapter.notifyDataSetChanged();
                } catch (JSONException e1) {
                    // Errors are only printed, with no toast or retry, and refreshing may already
                    // have been cleared above.
                    e1.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
