/*
 * Click handler for a reject dialog on OrderDetailActivity. It checks the EditText, then shows the
 * activity's loading dialog and posts orderId and reason. RejectClothesReplyCallback hides that
 * dialog and toasts the outcome.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;

/**
 * Sends a rejection for the activity's current order, together with the reason typed into the
 * dialog.
 */
class RejectClothesListener implements DialogInterface.OnClickListener {

    /**
     * Supplies context, loadingDialog and orderDto. orderDto must be set before a click, or getId
     * throws.
     */
    final OrderDetailActivity activity;

    RejectClothesListener(OrderDetailActivity activity, EditText reasonInput) {
        this.activity = activity;
        this.reasonInput = reasonInput;
    }
    /**
     * Read on each click, so the text present at click time is what gets sent.
     */
    private final EditText reasonInput;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty reason shows a toast and sends nothing.
        if (reasonInput.getText().equals("") || reasonInput.getText().length() == 0) {
            Toast.makeText(activity.context, "请输入拒单理由", Toast.LENGTH_LONG).show();
        } else {
            // Shown here and hidden again in RejectClothesReplyCallback.
            activity.loadingDialog.show();
            RequestParams params = new RequestParams();
            params.put("orderId", activity.orderDto.getId());
            // A period is appended, so a reason of "late" is sent as "late.".
            params.put("reason", reasonInput.getText() + ".");
            // The reply callback reaches the activity through this listener rather than holding it
            // directly.
            HttpHelper.post("https://api.merchant-service.example/merchantorder/rejectordercollectclothes", params, activity.context,
                    activity.loadingDialog, new RejectClothesReplyCallback(this, activity.context, activity.loadingDialog));
        }
    }
}
