/*
 * Handles the server's reply to a receipt confirmation. It hides the activity's loading dialog if
 * it is showing. On code 200 it shows a confirmation toast and sets the given status view's text
 * to the received state; any other code shows the server's message and leaves the view unchanged.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;

class ReceiptConfirmCallback extends ResponseCallback<String> {

    final OrderDetailActivity activity;

    /**
     * This must be a TextView, because a successful reply casts it to one.
     */
    private final View statusView;

    ReceiptConfirmCallback(OrderDetailActivity mainActivity, Context context, Dialog loadingDialog, View statusView) {
        super(context, loadingDialog);
        this.activity = mainActivity;
        this.statusView = statusView;
    }

    @Override
    public void deliver(int resultCode, CommonDTO<String> data, String message) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
        }
        if (resultCode == 200) {
            Toast.makeText(activity.context, "确认收衣", Toast.LENGTH_LONG).show();
            ((TextView) statusView).setText("已收衣");
        } else {
            Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
        }
    }

}
