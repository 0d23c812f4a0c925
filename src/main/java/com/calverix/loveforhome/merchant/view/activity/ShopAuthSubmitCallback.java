/*
 * Handles the reply to the ShopAuthActivity submission. mDialog is hidden first on every reply. On
 * 200 the success screen opens with the code and message and this screen finishes. Any other code
 * only toasts the message, leaving the form open for another try.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.view.handler.ErrorHandlingJsonHandler;

class ShopAuthSubmitCallback extends ErrorHandlingJsonHandler{
	final ShopAuthActivity authActivity;
	ShopAuthSubmitCallback(ShopAuthActivity activity) {
		this.authActivity = activity;
	}

	@Override
	public void onResult(int code, String result, String message) {
		authActivity.mDialog.hide();
		if (code == 200) {
			// 跳转到认证成功界面
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Only reached for 200, so code is always 200 here.
			bundle.putInt("code", code);
			bundle.putString("description", message);
			intent.putExtras(bundle);
			intent.setClass(authActivity, AuthenticationSuccessActivity.class);
			authActivity.startActivity(intent);
			// Follows startActivity directly so the transition belongs to that launch.
			authActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
			authActivity.finish();
		}else{
			Toast.makeText(authActivity, message, Toast.LENGTH_SHORT).show();
		}
		
	}
}
