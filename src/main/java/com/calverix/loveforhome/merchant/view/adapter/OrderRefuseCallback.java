/*
 * Applies the server's reply to an order rejection. Everything it touches, the loading dialog,
 * context and action listener, sits on the object reached as outer.owner. Status 200 brings a
 * fixed toast and a list reload; any other status toasts the server's message and changes nothing.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;

/**
 * Handles the server reply to an order rejection. It reaches the loading dialog, context and list
 * listener through the submitting listener's outer reference.
 */
class OrderRefuseCallback extends ResponseCallback<String> {
    /**
     * The submit listener that sent the request; its owner field holds the dialog, context and
     * action listener used below.
     */
    final OrderRefuseSubmitListener outer;

    OrderRefuseCallback(OrderRefuseSubmitListener listener, Context context, Dialog dialog) {
        super(context,dialog);
        outer = listener;
    }

    @Override
    public void deliver(int resultCode,CommonDTO<String> data,String message)

    {
        // Hide only a dialog that exists and is still showing, so a late reply does nothing here.
        if ((outer.owner.loadingDialog != null) && (outer.owner.loadingDialog.isShowing()))
            outer.owner.loadingDialog.hide();
        // Only status 200 counts as success and refreshes the list. Any other status shows the
        // server's message, and the list is left unchanged.
        if (resultCode == 200){
            Toast.makeText(outer.owner.context, "已拒绝该订单", Toast.LENGTH_LONG).show();
            outer.owner.actionListener.onReloadRequested();
        }else{
            Toast.makeText(outer.owner.context, message, Toast.LENGTH_LONG).show();
        }
    }
}
