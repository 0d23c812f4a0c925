package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

import com.calverix.loveforhome.merchant.R;

class ShopInfoStepTwoNextListener implements View.OnClickListener{
	final SetShopInfoStepTwoActivity activity;

	ShopInfoStepTwoNextListener(SetShopInfoStepTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 进入下一步
		activity.startShopAuth();
		// The transition only applies to a start or finish made just before it, so it must follow
		// startShopAuth.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
	}
}
