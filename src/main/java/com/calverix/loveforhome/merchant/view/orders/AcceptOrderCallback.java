/*
 * Handles the server's reply to an order-acceptance request. It hides the activity's loading
 * dialog if it is showing, then shows a fixed acceptance toast on code 200, or the server's
 * message for any other code.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;

class AcceptOrderCallback extends ResponseCallback<String> {
    final OrderDetailActivity activity;

    AcceptOrderCallback(OrderDetailActivity activity, Context context, Dialog loadingDialog) {
        super(context, loadingDialog);
        this.activity = activity;
    }

    @Override
    public void deliver(int resultCode, CommonDTO<String> data, String message) {
        // This reads the activity's own dialog field. The null and isShowing checks let the reply
        // arrive safely even when no dialog is showing.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
        }
        if (resultCode == 200) {
            Toast.makeText(activity.context, "已受理该订单", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
        }
    }
}
