/*
 * Handles the reply to a confirm-collection request sent through OrderAdapter. It hides the
 * adapter's shared loading dialog. On status 200 it shows a fixed toast, sets the label of the
 * view that was tapped and asks the adapter's action listener to reload; other statuses only toast
 * the server's message.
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
 * Handles the reply to a confirm-collection request. It keeps the clicked view so that view's
 * label can change on success.
 */
class NotRespondedOrderCollectCallback extends ResponseCallback<String> {
    final OrderAdapter outer;
    /**
     * The view tapped to send the request, kept until the reply arrives so its text can be
     * changed.
     */
    private final View view;

    NotRespondedOrderCollectCallback(OrderAdapter orderAdapter, Context context, Dialog dialog, View view) {
        super(context,dialog);
        outer = orderAdapter;
        this.view = view;
    }

    @Override
    public void deliver(int resultCode, CommonDTO<String> data, String message) {


        // Hide only a dialog that exists and is showing.
        if ((outer.loadingDialog != null) && (outer.loadingDialog.isShowing())){
            outer.loadingDialog.hide();
        }

        // On 200, relabel the clicked view, then refresh the list. The cast requires that view to
        // be a TextView or a subclass such as Button. Other statuses only show the message.
        if(resultCode == 200){
            Toast.makeText(outer.context, "确认收衣", Toast.LENGTH_LONG).show();
            ((TextView) view)
                    .setText("已收衣");
            // The new label shows at once, before the reload's reply arrives.
            outer.actionListener.onReloadRequested();
        }else{
            Toast.makeText(outer.context, message, Toast.LENGTH_LONG).show();
        }
    }
}
