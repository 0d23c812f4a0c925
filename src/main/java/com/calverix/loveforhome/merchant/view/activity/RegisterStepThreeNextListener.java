/*
 * Validates the step-three account form and forwards it to SetShopInfoStepOneActivity. The checks
 * run in order and stop at the first failure with a toast: both account fields filled, both equal,
 * holder name filled.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.R;

final class RegisterStepThreeNextListener implements View.OnClickListener {

	final RegisterStepThreeActivity activity;
	RegisterStepThreeNextListener(RegisterStepThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String bankNo = activity.accountEdit.getText().toString();
		String bankNoAgain = activity.accountAgainEdit.getText().toString();
		String bankName = activity.nameEdit.getText().toString();
		if(bankNo.equals("") || bankNoAgain.equals("")) {
			Toast.makeText(activity, "帐号不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Equality is exact, so a trailing space in only one field fails this check.
		if(!bankNo.equals(bankNoAgain)) {
			Toast.makeText(activity, "两次输入帐号不一致！", Toast.LENGTH_SHORT).show();
			return;
		}
		if(bankName.equals("")) {
			Toast.makeText(activity, "请输入支付宝帐号姓名！", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The activity's mobile and passWord values are forwarded unchanged next to the two bank
		// values.
		bundle.putString("mobile", activity.mobile);
		bundle.putString("passWord", activity.passWord);
		bundle.putString("bankCardNo", bankNo);
		bundle.putString("bankCardName", bankName);
		intent.putExtras(bundle);
		intent.setClass(activity, SetShopInfoStepOneActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
	}

}
