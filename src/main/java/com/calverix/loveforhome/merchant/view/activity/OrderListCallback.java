/*
 * Loads one page of orders into MainActivity. It ends any pull-to-refresh and closes the loading
 * dialog. It then records totalRows, replaces the static orderList with parsed OrderDto items, and
 * shows either a new PendingOrderAdapter or the empty layout.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ralvotec.common.dto.channel.washclothes.OrderDto;
import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;
import com.calverix.loveforhome.merchant.text.JsonUtils;
import com.calverix.loveforhome.merchant.view.adapter.PendingOrderAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class OrderListCallback extends ResponseCallback<JSONObject> {
    final MainActivity activity;

    OrderListCallback(MainActivity activity, Context context, Dialog dialog) {
        super(context, dialog);
        this.activity = activity;
    }

    @Override
    public void deliver(int statusCode, CommonDTO<JSONObject> commonDTO, String reason) {
        // The refresh indicator and dialog are ended before the status check, so failed replies
        // stop them too.
        if (activity.listView.isRefreshing()) {
            activity.listView.onRefreshComplete();
        }
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
        // On a non-200 status or a null reply, the previous list and views stay as they were.
        if (statusCode != 200 || commonDTO == null || commonDTO == null) {
            return;
        }
        try {
            JSONObject object = commonDTO.getData();
            // MainRefreshListener compares totalRows with pageSize to
            // decide paging.
            activity.totalRows = object.getInt("totalRows");
            // The current orderList's runtime class is used as the collection type, so orderList
            // must be non-null before the first reply.
            MainActivity.orderList = (List) JsonUtils.parseCollection(object.get("data").toString(),
                    MainActivity.orderList.getClass(), new Class[]{OrderDto.class});
            if (MainActivity.orderList.size() != 0) {
                // A fresh adapter is built on every load, and ticks set on the old orderList are
                // not copied into the new one.
                activity.orderAdapter = new PendingOrderAdapter(activity, MainActivity.orderList, activity.loadingDialog);
                activity.listView.setAdapter(activity.orderAdapter);
                activity.orderAdapter.notifyDataSetChanged();
                activity.orderEmptyLayout.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
            } else {
                activity.orderEmptyLayout.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
