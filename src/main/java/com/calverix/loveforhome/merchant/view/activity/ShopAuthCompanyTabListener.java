/*
 * Switches ShopAuthActivity to its company tab. It shows mcomplanylinear, hides mpersonalLinear,
 * and swaps the tab buttons' backgrounds and text colors. ShopAuthPersonalTabListener mirrors it,
 * so both must touch the same views.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

import com.calverix.loveforhome.merchant.R;

class ShopAuthCompanyTabListener implements View.OnClickListener{
	final ShopAuthActivity authActivity;

	ShopAuthCompanyTabListener(ShopAuthActivity activity) {
		this.authActivity = activity;
	}

	@Override
	public void onClick(View v) {
		authActivity.mcomplanylinear.setVisibility(View.VISIBLE);
		authActivity.mpersonalLinear.setVisibility(View.GONE);

		authActivity.mcomplany.setBackgroundResource(R.drawable.shopauth_comp_pressed);
		authActivity.mpersonal.setBackgroundResource(R.drawable.shopauth_personal_up);
		authActivity.mpersonal.setTextColor(authActivity.getResources().getColor(R.color.black));
		authActivity.mcomplany.setTextColor(authActivity.getResources().getColor(R.color.write));
	}
}
