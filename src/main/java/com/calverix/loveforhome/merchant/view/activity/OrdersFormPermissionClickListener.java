/*
 * Opens OrdersFormActivity with the fragment extra set to 0 and the merchant role passed as the
 * permission extra. The login response is looked up in turn from MainActivity's static cache, then
 * the saved copy, then the launching intent. Unlike IncomeDetailClickListener, no role is refused
 * here.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.view.View;

import com.ralvotec.common.dto.account.MerchantLoginResponse;
import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.calverix.loveforhome.merchant.view.orders.OrdersFormActivity;

class OrdersFormPermissionClickListener implements View.OnClickListener {
    final MainActivity activity;

    OrdersFormPermissionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (MainActivity.loginResponse == null) {
                MainActivity.loginResponse = (MerchantLoginResponse) DialogUtils.readObject(activity, "MerchantLoginResponse");
            }
            if (MainActivity.loginResponse == null) {
                MainActivity.loginResponse = (MerchantLoginResponse) activity.getIntent().getSerializableExtra("MerchantLoginResponse");
            }
            // If no source yields a response the click does nothing, and any exception from the
            // lookup is only printed.
            if (MainActivity.loginResponse != null) {
                Intent intent = new Intent();
                intent.putExtra("fragment", 0);
                intent.putExtra("permission", MainActivity.loginResponse.getMerchatRole());
                intent.setClass(activity, OrdersFormActivity.class);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
