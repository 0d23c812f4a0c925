/*
 * Closes the registration step-three screen on click by finishing its activity, with no checks or
 * transition.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

final class RegisterStepThreeCloseListener implements View.OnClickListener {

	final RegisterStepThreeActivity activity;
	RegisterStepThreeCloseListener(RegisterStepThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
