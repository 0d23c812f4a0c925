/*
 * Handles the reply to an accept request sent through OrderAdapter, in the same steps as
 * NewOrderAcceptCallback. It hides the adapter's loading dialog if shown. On 200 it toasts a fixed
 * confirmation and asks the action listener to reload; otherwise it toasts the server's message.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;

/**
 * Reply handler for accepting an order. It behaves the same as the other accept callback.
 */
class NotRespondedOrderAcceptCallback extends ResponseCallback<String> {
    /**
     * Adapter whose loading dialog, context and action listener are used when the reply arrives.
     */
    final OrderAdapter outer;

    NotRespondedOrderAcceptCallback(OrderAdapter orderAdapter, Context context, Dialog dialog) {
        super(context,dialog);
        outer = orderAdapter;
    }

    @Override
    public void deliver(int resultCode,CommonDTO<String> data,String message)
    {
        // Skip the hide when the dialog is missing or already gone.
        if ((outer.loadingDialog != null) && (outer.loadingDialog.isShowing()))
            outer.loadingDialog.hide();
        // Only 200 refreshes the list. Any other status just shows the message the server
        // returned.
        if(resultCode == 200){
            Toast.makeText(outer.context, "已受理该订单", Toast.LENGTH_LONG).show();
            outer.actionListener.onReloadRequested();
        }else{
            Toast.makeText(outer.context, message, Toast.LENGTH_LONG).show();
        }
    }
}
