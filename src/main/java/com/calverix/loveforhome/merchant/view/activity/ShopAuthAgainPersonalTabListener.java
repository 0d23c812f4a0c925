/*
 * Switches ShopAuthAgainActivity to its personal tab. The personal layout is shown and the company
 * one hidden, and the tab buttons swap backgrounds and text colors.
 * ShopAuthAgainCompanyTabListener does the mirror image, so both must change the same views.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

import com.calverix.loveforhome.merchant.R;

class ShopAuthAgainPersonalTabListener implements View.OnClickListener{
	final ShopAuthAgainActivity authActivity;

	ShopAuthAgainPersonalTabListener(ShopAuthAgainActivity activity) {
		this.authActivity = activity;
	}

	@Override
	public void onClick(View v) {
		authActivity.companyLayout.setVisibility(View.GONE);
		authActivity.personalLayout.setVisibility(View.VISIBLE);

		authActivity.companyAuthButton.setBackgroundResource(R.drawable.shopauth_comp_up);
		authActivity.personalAuthButton.setBackgroundResource(R.drawable.shopauth_personal_pressed);
		authActivity.companyAuthButton.setTextColor(authActivity.getResources().getColor(R.color.black));
		authActivity.personalAuthButton.setTextColor(authActivity.getResources().getColor(R.color.write));
	}
}
