/*
 * Reply handler for the clothes-rejection request sent by RejectClothesListener. It hides the
 * activity's loading dialog, then toasts a fixed confirmation on status 200 or the server's info
 * text otherwise.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;

class RejectClothesReplyCallback extends ResponseCallback<String> {

    /**
     * Used only to reach the activity's context and loading dialog.
     */
    final RejectClothesListener rejectListener;

    RejectClothesReplyCallback(RejectClothesListener listener, Context context, Dialog pd) {
        super(context, pd);
        this.rejectListener = listener;
    }

    /**
     * The null check covers a dialog that was never created. hide keeps the instance, so it can be
     * shown again for a later request.
     */
    @Override
    public void deliver(int status, CommonDTO<String> entity, String info) {
        if (rejectListener.activity.loadingDialog != null && rejectListener.activity.loadingDialog.isShowing()) {
            rejectListener.activity.loadingDialog.hide();
        }
        // Any other status shows the server's message instead of the confirmation.
        if (status == 200) {
            Toast.makeText(rejectListener.activity.context, "已拒绝", Toast.LENGTH_LONG).show();
        } else {
            // Neither branch touches orderDto or reloads anything, so the screen's data stays as
            // it was.
            Toast.makeText(rejectListener.activity.context, info, Toast.LENGTH_LONG).show();
        }
    }
}
