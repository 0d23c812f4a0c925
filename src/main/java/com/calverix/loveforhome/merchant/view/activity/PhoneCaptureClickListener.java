/*
 * Copies the phone field's current text into pendingPhone on click, with none of the checks
 * SendCodeClickListener makes.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

class PhoneCaptureClickListener implements View.OnClickListener {
    final MechantLoginActivity activity;

    PhoneCaptureClickListener(MechantLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingPhone = activity.phoneInput.getText().toString();
    }
}
