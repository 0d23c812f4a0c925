/*
 * Finishes registration step two on click and then sets the push_left_in/push_null transition,
 * which Android applies when it is called right after finish.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

import com.calverix.loveforhome.merchant.R;

final class RegisterStepTwoBackListener implements View.OnClickListener {

	final RegisterStepTwoActivity activity;
	RegisterStepTwoBackListener(RegisterStepTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
	}

}
