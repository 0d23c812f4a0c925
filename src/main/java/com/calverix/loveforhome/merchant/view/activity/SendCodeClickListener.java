/*
 * Checks the phone number, starts the resend countdown and asks MechantLoginActivity to send the
 * verification code.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class SendCodeClickListener implements View.OnClickListener {
    final MechantLoginActivity activity;

    SendCodeClickListener(MechantLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.phoneInput.getText().toString().equals("")) {
            Toast.makeText(activity, "请输入电话号码！", Toast.LENGTH_LONG).show();
            return;
        }
        // Only exactly 11 characters pass, so 10 or 12 are rejected before any request.
        if (activity.phoneInput.length() != 11) {
            Toast.makeText(activity, "请输入正确的手机号码！", Toast.LENGTH_LONG).show();
            return;
        }
        // The button is reset and disabled for a 60000 ms, 60 second, countdown before the request
        // goes out, which blocks repeat taps while waiting.
        activity.codeButton.reset();
        activity.codeButton.setCountdownText("秒后重新获取").start(60000L);
        activity.codeButton.setEnabled(false);
        activity.codeButton.setTextColor(Color.GRAY);
        activity.sendVerificationCode();
    }
}
