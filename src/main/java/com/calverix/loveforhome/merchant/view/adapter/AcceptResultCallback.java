/*
 * Handles the reply to PendingOrderAdapter's accept request. It hides the adapter's loading dialog
 * if it is showing, then toasts a confirmation on code 200 or the server message otherwise, and
 * asks MainActivity to reload.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;

class AcceptResultCallback extends ResponseCallback<String> {
    final PendingOrderAdapter owner;

    AcceptResultCallback(PendingOrderAdapter owner, Context context, Dialog dialog) {
        super(context, dialog);
        this.owner = owner;
    }

    @Override
    public void deliver(int resultCode, CommonDTO<String> data, String message) {

        if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
            owner.loadingDialog.hide();
        }
        if (resultCode == 200) {
            Toast.makeText(owner.activity, "已受理该订单", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.activity, message, Toast.LENGTH_LONG).show();
        }
        // The reload runs for both outcomes, not only on 200.
        owner.activity.loadData();
    }
}
