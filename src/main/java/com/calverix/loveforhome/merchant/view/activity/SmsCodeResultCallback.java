/*
 * Handles the verification code reply for MechantLoginActivity.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.widget.Toast;

import com.calverix.loveforhome.merchant.view.handler.ErrorHandlingJsonHandler;

class SmsCodeResultCallback extends ErrorHandlingJsonHandler {
    final MechantLoginActivity activity;

    SmsCodeResultCallback(MechantLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, String code, String desc) {
        // A non-null code is written straight into the code field; otherwise the description is
        // shown as a toast.
        if (code != null) {
            activity.codeInput.setText(code);
        } else {
            Toast.makeText(activity, desc, Toast.LENGTH_SHORT).show();
        }
    }
}
