/*
 * Handles the reply to a pending-order rejection, where owner.owner is the PendingOrderAdapter
 * that opened the dialog. It hides that adapter's loading dialog if it is showing, toasts a
 * confirmation on code 200 or the server message otherwise, and reloads MainActivity's data for
 * both outcomes.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;

class RejectResultCallback extends ResponseCallback<String> {
    final RejectSubmitListener owner;

    RejectResultCallback(RejectSubmitListener owner, Context context, Dialog dialog) {
        super(context, dialog);
        this.owner = owner;
    }

    @Override
    public void deliver(int resultCode, CommonDTO<String> data, String message) {

        if (owner.owner.loadingDialog != null && owner.owner.loadingDialog.isShowing()) {
            owner.owner.loadingDialog.hide();
        }
        if (resultCode == 200) {
            Toast.makeText(owner.owner.activity, "已拒绝该订单", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.owner.activity, message, Toast.LENGTH_LONG).show();
        }
        owner.owner.activity.loadData();
    }
}
