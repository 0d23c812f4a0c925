/*
 * Closes the login screen by finishing MechantLoginActivity whenever the attached view is clicked.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

class LoginCloseClickListener implements View.OnClickListener {
    final MechantLoginActivity activity;

    LoginCloseClickListener(MechantLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
