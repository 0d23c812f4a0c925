/*
 * Finishes ShopAuthActivity when its close view is clicked; the listener does nothing else.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;

class ShopAuthCloseListener implements View.OnClickListener{
	final ShopAuthActivity authActivity;

	ShopAuthCloseListener(ShopAuthActivity activity) {
		this.authActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// 关闭当前activity,返回上一级界面
		authActivity.finish();
	}
}
