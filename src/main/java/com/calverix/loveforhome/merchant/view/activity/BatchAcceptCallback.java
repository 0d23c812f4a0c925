/*
 * Handles the server reply to the batch accept request that BatchAcceptClickListener sends, and
 * reaches MainActivity through that listener's activity field.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;

import org.json.JSONObject;

class BatchAcceptCallback extends ResponseCallback<JSONObject> {
    final BatchAcceptClickListener listener;

    BatchAcceptCallback(BatchAcceptClickListener listener, Context context, Dialog dialog) {
        super(context, dialog);
        this.listener = listener;
    }

    @Override
    public void deliver(int statusCode, CommonDTO<JSONObject> commonDTO, String reason) {
        // The loading dialog shown by the click listener is cancelled first, so it closes on
        // success and on failure alike.
        listener.activity.loadingDialog.cancel();
        // Only status 200 counts as success: it shows a toast and calls loadData on MainActivity.
        // Any other status shows a toast with the server reason appended.
        if (statusCode == 200) {
            Toast.makeText(listener.activity, "批量接单成功", Toast.LENGTH_LONG).show();
            listener.activity.loadData();
            return;
        }
        Toast.makeText(listener.activity, "批量接单失败" + reason, Toast.LENGTH_LONG).show();
    }
}
