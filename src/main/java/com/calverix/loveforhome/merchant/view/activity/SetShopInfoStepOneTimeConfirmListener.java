/*
 * Confirms service hours for shop setup step one. It closes servicePopup, then looks up each
 * wheel's current index in the activity's hourOptions array.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

import com.calverix.loveforhome.merchant.widgets.WheelView;

final class SetShopInfoStepOneTimeConfirmListener implements View.OnClickListener {

	final SetShopInfoStepOneActivity activity;
	private final WheelView startWheel;
	private final WheelView endWheel;
	SetShopInfoStepOneTimeConfirmListener(SetShopInfoStepOneActivity activity, WheelView start, WheelView end) {
		this.activity = activity;
		this.startWheel = start;
		this.endWheel = end;
	}

	@Override
	public void onClick(View v) {
		activity.servicePopup.dismiss();
		int startIndex = startWheel.getCurrentItem();
		activity.serviceStartTime = activity.hourOptions[startIndex];
		int endIndex = endWheel.getCurrentItem();
		activity.serviceEndTime = activity.hourOptions[endIndex];
		// Both wheels are read independently, so any pair of options is accepted and shown as
		// start, hyphen, end.
		activity.timeText.setText(activity.serviceStartTime + "-"
				+ activity.serviceEndTime);
	}

}
