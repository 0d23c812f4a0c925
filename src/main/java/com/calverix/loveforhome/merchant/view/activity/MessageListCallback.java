/*
 * Adds one batch of order messages to OrderMessageActivity's list. The reply's data object is
 * parsed through TotalMessageType into a TotalMessageDto. Its inner data list is appended to
 * activity.messages, and then the activity's adapter is notified.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;
import com.calverix.loveforhome.merchant.dto.TotalMessageDto;
import com.calverix.loveforhome.merchant.text.JsonUtils;

import java.io.IOException;

import org.json.JSONObject;

class MessageListCallback extends ResponseCallback<JSONObject> {
    final OrderMessageActivity activity;

    MessageListCallback(OrderMessageActivity activity, Context context, Dialog dialog) {
        super(context, dialog);
        this.activity = activity;
    }

    @Override
    public void deliver(int statusCode, CommonDTO<JSONObject> commonDTO, String reason) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
        }
        // Only a null DTO is skipped; statusCode is not checked, so any non-null reply is parsed.
        if (commonDTO != null) {
            JSONObject data = commonDTO.getData();
            Log.i("TAG", "c:" + commonDTO);
            TotalMessageType messageType = new TotalMessageType(this);
            try {
                TotalMessageDto messageDto = (TotalMessageDto) JsonUtils.parseObject(data.toString(), messageType);
                Log.i("TAG", "MessageDto:" + messageDto);
                // addAll appends rather than replaces, so each call grows the list by the rows in
                // its reply, and rows from earlier loads stay.
                activity.messages.addAll(messageDto.getData());
                activity.messageAdapter.notifyDataSetChanged();
                Log.i("TAG", "mlist:" + activity.messages.toString());
            } catch (IOException e) {
                // A parse failure leaves the list as it was and shows a toast.
                Toast.makeText(activity, "Json数据异常", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
}
