/*
 * Click handler on registration step one that opens MechantLoginActivity and then sets the
 * push_left_in and push_null transition.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.view.View;

import com.calverix.loveforhome.merchant.R;

final class RegisterStepOneLoginListener implements View.OnClickListener {

	final RegisterStepOneActivity activity;
	RegisterStepOneLoginListener(RegisterStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MechantLoginActivity.class));
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
	}

}
