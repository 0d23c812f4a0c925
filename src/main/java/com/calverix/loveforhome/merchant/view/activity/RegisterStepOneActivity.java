/*
 * Builds the first merchant registration screen: a phone field, a code field, a countdown button
 * for requesting a code, a back image, an agreement link and a register button. Each clickable
 * view gets its own listener object, and each listener is constructed with this activity.
 * requestCode posts the typed phone number to the code endpoint, and
 * RegisterStepOneFetchCodeCallback handles the reply. The fields with no access modifier, and the
 * public loadingDialog, can be reached from the listener classes in this package.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;
import com.calverix.loveforhome.merchant.widgets.TimeButton;
import com.solnoro.sdk.activity.SDKBaseActivity;

/**
 * 商户注册：步骤一
 */
public class RegisterStepOneActivity extends SDKBaseActivity{
	
	public Dialog loadingDialog;
	private ImageView backImage;
	private Button registerButton;
	private TextView merchantText;
	
	EditText phoneEdit;
	EditText codeEdit;
	/**
	 * Starts as an empty string rather than null, so string methods can be called on it before any
	 * code has been stored.
	 */
	String receivedCode = "";
	
	TimeButton getCodeButton;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or Android throws when the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.registerstepone_activity);
		loadingDialog = com.calverix.loveforhome.merchant.text.DialogUtils.createLoadingDialog(this);
		
		//初始化控件
		getCodeButton = (TimeButton)findViewById(R.id.btn_register_getcode);
		// savedInstanceState is null on a first launch and non-null after recreation. It is passed
		// to the button before the button's initial text is set.
		getCodeButton.restoreState(savedInstanceState);
		getCodeButton.setInitialText("获取验证码");
		getCodeButton.setOnClickListener(new RegisterStepOneFetchCodeListener(this));
		
		backImage = (ImageView)findViewById(R.id.iv_back);
		backImage.setOnClickListener(new RegisterStepOneLoginListener(this));
		
		merchantText = (TextView)findViewById(R.id.register_merchant);
		merchantText.setOnClickListener(new RegisterStepOneAgreementListener(this));
		
		phoneEdit = (EditText)findViewById(R.id.et_register_phonenum);
		codeEdit = (EditText)findViewById(R.id.et_register_code);
		
		registerButton = (Button) findViewById(R.id.btn_register);
		registerButton.setOnClickListener(new RegisterStepOneCheckCodeListener(this));
		
	}
	
	/**
	 * Sends whatever is in the phone field, exactly as typed, under the key "mobile". Nothing here
	 * checks it first, so an empty field is sent as an empty value.
	 */
	final void requestCode(){
			RequestParams params = new RequestParams();
			params.put("mobile", phoneEdit.getText().toString());
			HttpHelper.post("https://api.merchant-service.example/general/getCode", params, RegisterStepOneActivity.this,
					null, new RegisterStepOneFetchCodeCallback(this));
		
	}
	
	
	
	/**
	 * The layout is set directly in onCreate with setContentView. This hook returns 0, and the
	 * other base-class hooks below do nothing.
	 */
	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected String getPageName() {
		return null;
	}
	
}
