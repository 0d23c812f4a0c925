/*
 * Fills MainActivity's six order count fields and its two count badges from the server's summary
 * reply. The first badge shows the notResponseCount value, and the second shows the total of all
 * six counts.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.app.Dialog;
import android.content.Context;

import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCountCallback extends ResponseCallback<JSONObject> {
    final MainActivity activity;

    OrderCountCallback(MainActivity activity, Context context, Dialog dialog) {
        super(context, dialog);
        this.activity = activity;
    }

    @Override
    public void deliver(int statusCode, CommonDTO<JSONObject> commonDTO, String reason) {
        // The loading dialog closes before any parsing, so an error below cannot leave it open.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
        // A throw partway through leaves the fields read so far updated and both badges unchanged.
        try {
            if (statusCode == 200 && commonDTO != null) {
                int sum = 0;
                // Each value must arrive as an Integer. A missing key raises JSONException, which
                // is caught below, but another numeric type fails the cast, which is not caught.
                activity.pendingOrderCount = ((Integer) commonDTO.getData().get("notResponseCount")).intValue();
                sum = 0 + activity.pendingOrderCount;
                activity.newOrderCount = ((Integer) commonDTO.getData().get("newlyIncreasedCount")).intValue();
                sum += activity.newOrderCount;
                activity.servingOrderCount = ((Integer) commonDTO.getData().get("servingCount")).intValue();
                sum += activity.servingOrderCount;
                activity.completedOrderCount = ((Integer) commonDTO.getData().get("finishedCount")).intValue();
                sum += activity.completedOrderCount;
                activity.rejectedOrderCount = ((Integer) commonDTO.getData().get("rejectedCount")).intValue();
                sum += activity.rejectedOrderCount;
                activity.collectingOrderCount = ((Integer) commonDTO.getData().get("colletingCount")).intValue();
                sum += activity.collectingOrderCount;
                // Only counts above 99 are capped as 99+; exactly 99 still shows 99.
                if (activity.pendingOrderCount > 99) {
                    activity.orderOneNum.setText("99+");
                } else {
                    activity.orderOneNum.setText(String.valueOf(activity.pendingOrderCount));
                }
                // The total includes the pending count. For example, counts of 40, 30, 20, 10, 0
                // and 5 sum to 105, so this badge reads 99+ while the first reads 40.
                if (sum > 99) {
                    activity.orderTwoNum.setText("99+");
                } else {
                    activity.orderTwoNum.setText(String.valueOf(sum));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
