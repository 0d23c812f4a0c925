/*
 * Handles the server reply to the step-one code check and reaches its screen through the
 * listener's activity field. The loading dialog is hidden first whatever the status. Any status
 * other than 200 or 300 does nothing more.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.view.handler.ErrorHandlingJsonHandler;

class RegisterStepOneCheckCodeCallback extends ErrorHandlingJsonHandler {

	final RegisterStepOneCheckCodeListener codeListener;
	RegisterStepOneCheckCodeCallback(RegisterStepOneCheckCodeListener codeListener) {
		this.codeListener = codeListener;
	}

	@Override
	public void onResult(int statusCode, String data, String msg) {
		codeListener.activity.loadingDialog.hide();
		// Status 200 carries the typed phone number as the mobile extra into step two.
		if(statusCode == 200) {
			Intent intent = new Intent();
			intent.putExtra("mobile", codeListener.activity.phoneEdit.getText().toString());
			intent.setClass(codeListener.activity, RegisterStepTwoActivity.class);
			codeListener.activity.startActivity(intent);
			codeListener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
		} else if(statusCode == 300) {
			Toast.makeText(codeListener.activity, msg, Toast.LENGTH_SHORT).show();
			codeListener.activity.startActivity(new Intent(codeListener.activity, MechantLoginActivity.class));
			codeListener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
		}
	}

}
