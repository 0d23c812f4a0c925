/*
 * Finishes AuthenticationSuccessActivity whenever the attached view is clicked, closing the screen
 * with nothing saved first.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

class AuthSuccessFinishClickListener implements View.OnClickListener {
    final AuthenticationSuccessActivity activity;

    AuthSuccessFinishClickListener(AuthenticationSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
