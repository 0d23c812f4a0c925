/*
 * Finishes ShopAuthAgainActivity when the close view is clicked; the listener does nothing else.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

class ShopAuthAgainCloseListener implements View.OnClickListener{
	final ShopAuthAgainActivity authActivity;

	ShopAuthAgainCloseListener(ShopAuthAgainActivity activity) {
		this.authActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// 关闭当前activity
		authActivity.finish();
	}
}
