/*
 * Second registration step. It takes the mobile number from the launching intent and finds the
 * password and confirm-password fields along with the back and next controls. Both controls are
 * wired to listener objects that receive this activity. Those listeners can read the
 * package-visible fields passwordEdit, passwordAgainEdit and mobile.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.calverix.loveforhome.merchant.R;
import com.solnoro.sdk.activity.SDKBaseActivity;

/**
 * 商户注册:步骤二
 */
public class RegisterStepTwoActivity extends SDKBaseActivity{
	
	private ImageView backImage;
	private Button nextButton;
	
	EditText passwordEdit;
	EditText passwordAgainEdit;
	String mobile;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.registersteptwo_activity);
		// Requires the intent to carry extras. A missing "mobile" key leaves the field null.
		mobile = getIntent().getExtras().getString("mobile");
		
		// Called directly because the base hooks are not relied on here. It must run before the
		// two setOnClickListener calls below, since those calls use fields that it fills.
		initViews();
		
		backImage.setOnClickListener(new RegisterStepTwoBackListener(this));
		nextButton.setOnClickListener(new RegisterStepTwoNextListener(this));
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initViews() {
		backImage = (ImageView)findViewById(R.id.iv_back);
		passwordEdit = (EditText)findViewById(R.id.et_setcode);
		passwordAgainEdit = (EditText)findViewById(R.id.et_setcode_again);
		nextButton = (Button) findViewById(R.id.btn_next_one);
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected String getPageName() {
		return null;
	}
	
}
