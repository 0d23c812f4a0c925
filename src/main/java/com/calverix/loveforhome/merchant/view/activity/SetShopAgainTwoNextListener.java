/*
 * Click handler that hands the next step to the activity's startShopAuth and then sets the
 * push_left_in and push_null transition.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

import com.calverix.loveforhome.merchant.R;

final class SetShopAgainTwoNextListener implements View.OnClickListener {

	final SetShopAgainTwoActivity activity;
	SetShopAgainTwoNextListener(SetShopAgainTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startShopAuth();
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
	}

}
