/*
 * Opens the income detail screen for any merchant whose role value is not 2. The login response is
 * looked up in turn from MainActivity's static cache, then the copy saved under the key
 * MerchantLoginResponse, then the launching intent. The first value found stays cached in the
 * static field.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;
import android.widget.Toast;

import com.ralvotec.common.dto.account.MerchantLoginResponse;
import com.calverix.loveforhome.merchant.text.DialogUtils;

class IncomeDetailClickListener implements View.OnClickListener {
    final MainActivity activity;

    IncomeDetailClickListener(MainActivity activity) {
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
            // If all three sources come up empty, the click does nothing.
            if (MainActivity.loginResponse == null) {
                return;
            }
            // A null role throws here and falls into the catch below, which only prints the trace.
            if (MainActivity.loginResponse.getMerchatRole().intValue() != 2) {
                activity.openActivity(IncomeDetailActivity.class);
            } else {
                Toast.makeText(activity.context, "权限不足", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
