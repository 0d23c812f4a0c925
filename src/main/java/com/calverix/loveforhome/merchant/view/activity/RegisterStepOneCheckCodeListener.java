/*
 * Checks that the phone and code fields are filled, then posts both values to the check-code
 * endpoint with the activity's loading dialog shown. The reply goes to
 * RegisterStepOneCheckCodeCallback, which is given this listener.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.view.View;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;

final class RegisterStepOneCheckCodeListener implements View.OnClickListener {

	final RegisterStepOneActivity activity;
	RegisterStepOneCheckCodeListener(RegisterStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only an exactly empty field is refused, and the phone is checked first, so one tap shows
		// at most one prompt.
		if(activity.phoneEdit.getText().toString().equals("")) {
			Toast.makeText(activity, "请输入手机号！", Toast.LENGTH_SHORT).show();
			return;
		}
		if(activity.codeEdit.getText().toString().equals("")) {
			Toast.makeText(activity, "请输入验证码！", Toast.LENGTH_SHORT).show();
			return;
		}
		requestCheckCode();
	}

	private void requestCheckCode() {
		RequestParams params = new RequestParams();
		params.put("mobile", activity.phoneEdit.getText().toString());
		params.put("code", activity.codeEdit.getText().toString());
		// The dialog is shown before the request goes out.
		activity.loadingDialog.show();
		HttpHelper.post("https://api.shop-service.example/accountMerchant/checkCode", params, activity, null, new RegisterStepOneCheckCodeCallback(this));
	}

}
