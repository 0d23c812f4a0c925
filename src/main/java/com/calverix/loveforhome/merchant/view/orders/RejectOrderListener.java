/*
 * Handles the reject dialog's button click. It requires a non-empty reason, then shows the loading
 * dialog and posts the order id and reason, and a RejectOrderReplyCallback handles the reply.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;

class RejectOrderListener implements DialogInterface.OnClickListener {

    private final EditText reasonInput;
    final OrderDetailActivity activity;

    RejectOrderListener(OrderDetailActivity mainActivity, EditText reasonInput) {
        this.activity = mainActivity;
        this.reasonInput = reasonInput;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {


        // With an empty reason, a prompt toast is shown and the method returns, so no request is
        // sent and the loading dialog is never shown.
        if (reasonInput.getText().equals("") || reasonInput.getText().length() == 0) {
            Toast.makeText(activity.context, "请输入拒单理由", Toast.LENGTH_LONG).show();
            return;
        }

        activity.loadingDialog.show();
        RequestParams params = new RequestParams();
        params.put("orderId", activity.orderDto.getId());
        // A period is added to the reason before sending, so "late" is sent as "late.".
        params.put("servingRemark", reasonInput.getText() + ".");
        HttpHelper.post("https://api.merchant-orders.example/merchantorder/rejectorder", params, activity.context,
                activity.loadingDialog,
                new RejectOrderReplyCallback(this, activity.context, activity.loadingDialog));

    }

}
