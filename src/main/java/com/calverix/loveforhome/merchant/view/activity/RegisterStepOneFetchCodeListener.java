/*
 * Validates the typed phone number, starts the code button's 60-second countdown and disables the
 * button, then asks the activity to request a code.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class RegisterStepOneFetchCodeListener implements View.OnClickListener {
    final RegisterStepOneActivity activity;

    RegisterStepOneFetchCodeListener(RegisterStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The empty check comes first with its own message. Otherwise the length must be exactly
        // 11 characters.
        if (activity.phoneEdit.getText().toString().equals("")) {
            Toast.makeText(activity, "请输入电话号码！", Toast.LENGTH_LONG).show();
            return;
        }
        // length() counts every character typed, spaces included, so a 12-character entry is
        // refused.
        if (activity.phoneEdit.length() != 11) {
            Toast.makeText(activity, "请输入正确的手机号码！", Toast.LENGTH_LONG).show();
            return;
        }
        // A 60-second countdown is started and the button is disabled before requestCode is
        // called.
        activity.getCodeButton.reset();
        activity.getCodeButton.setCountdownText("秒后重新获取").start(60000L);
        // A disabled view takes no clicks, so further taps do nothing until something enables it
        // again; the gray text marks that state.
        activity.getCodeButton.setEnabled(false);
        activity.getCodeButton.setTextColor(Color.GRAY);
        activity.requestCode();
    }
}
