/*
 * Opens the first registration step with a slide-in animation, leaving the login screen open
 * beneath it.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.view.View;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.https.HttpHelper;

class RegisterClickListener implements View.OnClickListener {
    final MechantLoginActivity activity;

    RegisterClickListener(MechantLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The HttpHelper token is reset first, so a token stored by an earlier login is replaced
        // before registration starts.
        HttpHelper.setToken("");
        activity.startActivity(new Intent(activity, RegisterStepOneActivity.class));
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
    }
}
