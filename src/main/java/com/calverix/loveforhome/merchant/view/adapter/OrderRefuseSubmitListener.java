/*
 * Handles the submit button of the reason dialog that OrderAdapter.refuseOrder opens in modes 1
 * and 2; it either posts a rejection or toasts a prompt for a reason.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;

/**
 * Sends rejectorder for the order at position in owner.orders. OrderRefuseCallback handles the reply.
 */
class OrderRefuseSubmitListener implements DialogInterface.OnClickListener {
    final OrderAdapter owner;
    private final EditText reasonInput;
    private final int position;

    OrderRefuseSubmitListener(OrderAdapter owner, EditText reasonInput, int position) {
        this.owner = owner;
        this.reasonInput = reasonInput;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty input (length 0) sends nothing and shows the prompt, while whitespace-only text
        // still passes because it has a length.
        if (!reasonInput.getText().equals("") && reasonInput.getText().length() != 0) {
            owner.loadingDialog.show();
            RequestParams params = new RequestParams();
            params.put("orderId", owner.orders.get(position).getId());
            // A period is appended to the reason, so "busy" is sent as "busy.".
            params.put("servingRemark", reasonInput.getText() + ".");
            // The callback gets this listener, which reaches the adapter through owner.
            HttpHelper.post("https://api.merchant-backend.example/merchantorder/rejectorder",
                    params, owner.context, owner.loadingDialog, new OrderRefuseCallback(this, owner.context, owner.loadingDialog));
        } else {
            Toast.makeText(owner.context, "请输入拒单理由", Toast.LENGTH_LONG).show();
        }
    }
}
