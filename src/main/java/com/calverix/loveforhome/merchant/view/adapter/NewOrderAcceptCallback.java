/*
 * Applies the server's reply to an accept-order request made from OrderAdapter. It hides the
 * adapter's shared loading dialog first. On status 200 it shows a fixed success toast and asks the
 * adapter's action listener to reload; any other status toasts the server's message.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;

/**
 * Handles the server reply to an accept-order request sent from the adapter.
 */
class NewOrderAcceptCallback extends ResponseCallback<String> {
    /**
     * Gives access to the adapter's loading dialog, context and action listener.
     */
    final OrderAdapter outer;

    NewOrderAcceptCallback(OrderAdapter orderAdapter, Context context, Dialog dialog) {
        super(context,dialog);
        outer = orderAdapter;
    }

    @Override
    public void deliver(int resultCode, CommonDTO<String> data, String message)

    {
        // Hide only a loading dialog that exists and is still showing.
        if ((this.outer.loadingDialog != null) && (this.outer.loadingDialog.isShowing()))
            this.outer.loadingDialog.hide();

        // On status 200, confirm and refresh the order list. Otherwise show message, the
        // server's message, and leave the list as is.
        if(resultCode == 200){
            Toast.makeText(this.outer.context, "已受理该订单", Toast.LENGTH_LONG).show();
            // The row itself is not edited here; the list changes only through the reload this
            // listener triggers.
            this.outer.actionListener.onReloadRequested();
        }else{
            Toast.makeText(this.outer.context, message, Toast.LENGTH_LONG).show();
        }
    }
}
