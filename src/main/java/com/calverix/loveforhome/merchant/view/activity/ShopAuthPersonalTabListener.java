/*
 * Switches ShopAuthActivity to its personal tab. It shows mpersonalLinear, hides mcomplanylinear,
 * and swaps the tab buttons' backgrounds and text colors. ShopAuthCompanyTabListener mirrors it,
 * so both must touch the same views.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

import com.calverix.loveforhome.merchant.R;

class ShopAuthPersonalTabListener implements View.OnClickListener{
	final ShopAuthActivity authActivity;

	ShopAuthPersonalTabListener(ShopAuthActivity activity) {
		this.authActivity = activity;
	}

	@Override
	public void onClick(View v) {
		authActivity.mcomplanylinear.setVisibility(View.GONE);
		authActivity.mpersonalLinear.setVisibility(View.VISIBLE);

		authActivity.mcomplany.setBackgroundResource(R.drawable.shopauth_comp_up);
		authActivity.mpersonal.setBackgroundResource(R.drawable.shopauth_personal_pressed);
		authActivity.mcomplany.setTextColor(authActivity.getResources().getColor(R.color.black));
		authActivity.mpersonal.setTextColor(authActivity.getResources().getColor(R.color.write));
	}
}
