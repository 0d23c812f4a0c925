/*
 * Receives the order detail response, converts its JSON data into an OrderDto stored on the
 * activity, then calls fillOrderData on the activity.
 */
package com.calverix.loveforhome.merchant.view.orders;

import android.app.Dialog;
import android.content.Context;

import com.ralvotec.common.dto.channel.washclothes.OrderDto;
import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;
import com.calverix.loveforhome.merchant.text.JsonUtils;

import org.json.JSONObject;

class OrderDetailLoadCallback extends ResponseCallback<JSONObject> {

    final OrderDetailActivity activity;

    OrderDetailLoadCallback(OrderDetailActivity activity, Context context, Dialog loadingDialog) {
        super(context, loadingDialog);
        this.activity = activity;
    }

    @Override
    public void deliver(int status, CommonDTO<JSONObject> entity, String failMsg) {
        // Only status 200 with a non-null entity is handled; any other result, including failMsg,
        // is dropped here.
        if (status == 200 && entity != null) {
            if (entity != null) {
                try {
                    JSONObject json = entity.getData();
                    // The data is turned back into a string for JsonUtils; if parsing throws,
                    // fillOrderData is skipped and orderDto keeps its previous value.
                    activity.orderDto = (OrderDto) JsonUtils.parseObject(json.toString(), new OrderDtoTypeReference(this));
                    activity.fillOrderData();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
