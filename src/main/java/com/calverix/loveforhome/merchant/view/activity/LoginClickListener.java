/*
 * Handles the login tap by clearing the shared HttpHelper token, then hands control to the
 * activity's checkInput.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

import com.calverix.loveforhome.merchant.https.HttpHelper;

class LoginClickListener implements View.OnClickListener {
    final MechantLoginActivity activity;

    LoginClickListener(MechantLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The token is cleared first, so checkInput runs with no token set.
        HttpHelper.setToken("");
        activity.checkInput();
    }
}
