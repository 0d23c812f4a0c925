/*
 * Opens BaiduMapLocationActivity for a result tagged with SetShopInfoStepOneActivity's
 * REQUEST_ADDRESS, so the picked location returns to that activity. The push transitions are set
 * after the launch.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.view.View;

import com.calverix.loveforhome.merchant.R;

final class SetShopInfoStepOneLocationListener implements View.OnClickListener {

	final SetShopInfoStepOneActivity activity;
	SetShopInfoStepOneLocationListener(SetShopInfoStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BaiduMapLocationActivity.class);
		activity.startActivityForResult(intent, SetShopInfoStepOneActivity.REQUEST_ADDRESS);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
	}

}
