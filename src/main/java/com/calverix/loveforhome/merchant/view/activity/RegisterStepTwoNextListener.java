/*
 * Validates the two password fields of registration step two and opens step three with the phone
 * number and a hashed password. The checks stop at the first failure with a toast.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.text.HashUtil;

final class RegisterStepTwoNextListener implements View.OnClickListener {

	final RegisterStepTwoActivity activity;
	RegisterStepTwoNextListener(RegisterStepTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String firstPsw = activity.passwordEdit.getText().toString();
		String nextPsw = activity.passwordAgainEdit.getText().toString();
		if(firstPsw.equals("") || nextPsw.equals("")) {
			Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!firstPsw.equals(nextPsw)) {
			Toast.makeText(activity, "密码不一致,请重新输入！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Both strings are equal by this point, so the two length tests are the same check: 5
		// characters fail and 6 pass.
		if(firstPsw.length() < 6 || nextPsw.length() < 6) {
			Toast.makeText(activity, "密码不能小于6位,请重新输入！", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Only the HashUtil.md5 result leaves this screen under passWord. The plain text is not
		// forwarded.
		bundle.putString("passWord", HashUtil.md5(nextPsw));
		bundle.putString("mobile", activity.mobile);
		intent.putExtras(bundle);
		intent.setClass(activity, RegisterStepThreeActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_null);
	}

}
