/*
 * Accepts every order ticked in MainActivity's static orderList with a single request. Ticks are
 * read from each order's tag, which SelectAllClickListener can set on all orders at once. The
 * reply goes to BatchAcceptCallback, which closes the loading dialog and reloads.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;

class BatchAcceptClickListener implements View.OnClickListener {
    final MainActivity activity;

    BatchAcceptClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown before any check, so each early exit below must hide it again.
        activity.loadingDialog.show();
        if (MainActivity.orderList.size() != 0) {
            int ticked = 0;
            StringBuilder sb = new StringBuilder();
            RequestParams params = new RequestParams();
            for (int i = 0; i < MainActivity.orderList.size(); i++) {
                if (MainActivity.orderList.get(i).getTag()) {
                    // Each ticked id is followed by a comma, so ids 5 and 9 produce "5,9,".
                    sb.append(MainActivity.orderList.get(i).getId() + ",");
                    ticked++;
                }
            }
            if (ticked > 0) {
                params.put("orderIdList", sb);
                HttpHelper.post("https://api.merchant.example/merchantorder/acctptorderarray", params, activity, activity.loadingDialog, new BatchAcceptCallback(this, activity, activity.loadingDialog));
                return;
            }
            // With orders present but none ticked, nothing is sent and a toast asks the user to
            // pick orders.
            activity.loadingDialog.hide();
            Toast.makeText(activity, "请选择订单", Toast.LENGTH_LONG).show();
            return;
        }
        // An empty order list only hides the dialog, with no message.
        activity.loadingDialog.hide();
    }
}
