/*
 * Handles the answer to a confirm-collection request for one order. It hides the adapter's shared
 * loading dialog; on status 200 it toasts, relabels the tapped view and asks the adapter's
 * listener to reload, and otherwise it toasts the server's message.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;

/**
 * Reply handler for confirming collection. It keeps the clicked view to relabel it when the
 * request succeeds.
 */
class CollectingOrderCollectCallback extends ResponseCallback<String> {
    final OrderAdapter outer;
    /**
     * The control that was tapped, kept so its label changes only after the server has agreed.
     */
    private final View view;

    CollectingOrderCollectCallback(OrderAdapter orderAdapter, Context context, Dialog dialog, View view) {
        super(context,dialog);
        outer = orderAdapter;
        this.view = view;
    }

    @Override
    public void deliver(int resultCode,CommonDTO<String> data,String message) {
        // The dialog may be null or already hidden; both cases skip the hide.
        if ((outer.loadingDialog != null) && (outer.loadingDialog.isShowing())){
            outer.loadingDialog.hide();
        }

        // Success is status 200 only. Relabel the view, which must be a TextView or subclass, then
        // refresh; otherwise toast the server's message.
        if(resultCode == 200){
            Toast.makeText(this.outer.context, "确认收衣", Toast.LENGTH_LONG).show();
            ((TextView) view)
                    .setText("已收衣");
            // Nothing is reloaded on failure, so the view keeps its old label.
            outer.actionListener.onReloadRequested();
        }else{
            Toast.makeText(outer.context, message, Toast.LENGTH_LONG).show();
        }
    }
}
