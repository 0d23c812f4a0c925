/*
 * Opens ShopBusinessScopeActivity for a result tagged with SetShopInfoStepOneActivity's
 * REQUEST_BUSINESS_SCOPE, so the chosen scope returns to that activity. The push transitions are
 * set after the launch.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.view.View;

import com.calverix.loveforhome.merchant.R;

final class SetShopInfoStepOneBusinessScopeListener implements View.OnClickListener {

	final SetShopInfoStepOneActivity activity;
	SetShopInfoStepOneBusinessScopeListener(SetShopInfoStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShopBusinessScopeActivity.class);
		activity.startActivityForResult(intent, SetShopInfoStepOneActivity.REQUEST_BUSINESS_SCOPE);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
	}

}
