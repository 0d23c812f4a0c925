/*
 * Reply handler for the order rejection sent by RejectOrderListener. It reaches the activity
 * through that listener's activity field.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;

/**
 * Handles the reject reply. It hides the loading dialog, then shows a success toast on code 200 or
 * the server message otherwise.
 */
class RejectOrderReplyCallback extends ResponseCallback<String> {

    /**
     * Only its activity field is read, for the context and the loading dialog.
     */
    final RejectOrderListener parent;

    RejectOrderReplyCallback(RejectOrderListener parent, Context context, Dialog dialog) {
        super(context, dialog);
        this.parent = parent;
    }

    /**
     * The null check lets a reply arrive even when the activity never created its dialog.
     */
    @Override
    public void deliver(int resultCode, CommonDTO<String> data, String message) {
        // hide() keeps the dialog instance, so the activity can show it again for its next
        // request.
        if (parent.activity.loadingDialog != null && parent.activity.loadingDialog.isShowing()) {
            parent.activity.loadingDialog.hide();
        }
        // Any code other than 200 shows the message as given, with no retry and no change to the
        // activity's data.
        if (resultCode == 200) {
            Toast.makeText(parent.activity.context, "已拒绝该订单", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(parent.activity.context, message, Toast.LENGTH_LONG).show();
        }
    }

}
