/*
 * Fills IncomeDetailMonthActivity's list with one page of wallet flow records. It ends any
 * pull-to-refresh, stores totalRows for paging, parses the data array into ShopWalletFlowDto items
 * and installs a new IncomeFlowAdapter.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.app.Dialog;
import android.content.Context;

import com.ralvotec.common.dto.wallet.ShopWalletFlowDto;
import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;
import com.calverix.loveforhome.merchant.text.JsonUtils;
import com.calverix.loveforhome.merchant.view.adapter.IncomeFlowAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

class IncomeMonthLoadCallback extends ResponseCallback<JSONObject> {
    final IncomeDetailMonthActivity activity;

    IncomeMonthLoadCallback(IncomeDetailMonthActivity activity, Context context, Dialog dialog) {
        super(context, dialog);
        this.activity = activity;
    }

    @Override
    public void deliver(int statusCode, CommonDTO<JSONObject> commonDTO, String reason) {
        // The refresh indicator is stopped before the status check, so an error reply still ends
        // it.
        if (activity.listView.isRefreshing()) {
            activity.listView.onRefreshComplete();
        }
        // A non-200 status or null data leaves the list and adapter untouched.
        if (statusCode == 200 && commonDTO.getData() != null) {
            try {
                // totalRows tells IncomeMonthRefreshListener whether a later page exists.
                activity.totalRows = commonDTO.getData().getInt("totalRows");
                // parseCollection uses the current flowList's runtime class as the collection
                // type, so flowList must be non-null before the first reply. The parsed list then
                // replaces it.
                activity.flowList = (ArrayList) JsonUtils.parseCollection(commonDTO.getData().get("data").toString(), activity.flowList.getClass(), new Class[]{ShopWalletFlowDto.class});
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs even when parsing threw, and the adapter then shows the previous flowList.
            IncomeFlowAdapter adapter = new IncomeFlowAdapter(activity, activity.flowList);
            activity.listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
