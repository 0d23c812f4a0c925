/*
 * Runs when the reject dialog's confirm button is pressed. If a reason was typed, it posts the
 * order's id and that reason, with a period appended, to the reject endpoint. The adapter's
 * loading dialog is shown first and passed to both HttpHelper and ClothesRefuseCallback, which
 * hides it when the reply arrives.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;

/**
 * Sends a rejection with the typed reason for the order at orderIndex in the adapter's order list.
 */
class ClothesRefuseSubmitListener implements DialogInterface.OnClickListener {
    final OrderAdapter outer;
    private final EditText reasonInput;
    /**
     * Captured when the dialog is built, not when it is confirmed, so the adapter's order list
     * must not shift in between.
     */
    private final int orderIndex;

    ClothesRefuseSubmitListener(OrderAdapter orderAdapter, EditText text,
                               int orderIndex) {
        outer = orderAdapter;
        reasonInput = text;
        this.orderIndex = orderIndex;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        // Only zero-length input is refused with a prompt and no request. Whitespace-only text is
        // still sent.
        if(reasonInput.getText().equals("") || reasonInput.getText().length() == 0){
            Toast.makeText(outer.context, "请输入拒单理由", Toast.LENGTH_LONG).show();
        }else{
            // Shown before posting; the reply callback hides it.
            outer.loadingDialog.show();
            RequestParams params = new RequestParams();
            // orderIndex must still be valid in outer.orders.
            params.put("orderId", outer.orders
                    .get(orderIndex).getId());
            // A period is appended, so "太远" is sent as "太远.".
            params.put("reason",
                    reasonInput.getText() + ".");
            // The reply goes to ClothesRefuseCallback, which reaches this listener's outer adapter
            // to hide the dialog and ask for a reload.
            HttpHelper.post(
                    "https://api.service.example/merchantorder/rejectordercollectclothes",
                    params, outer.context,
                    outer.loadingDialog,
                    new ClothesRefuseCallback(this, outer.context,
                            outer.loadingDialog));
        }
    }
}
