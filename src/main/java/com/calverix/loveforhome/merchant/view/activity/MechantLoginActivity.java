/*
 * Logs a merchant in with a phone number and an SMS code. The code button asks the server to send
 * a code to the typed number. The login button first checks that both fields are non-empty, then
 * sends the number, the code and the device type. All view wiring happens in onCreate, so
 * initViews, initData and initListeners are empty. Finishing the activity writes islogin as false
 * into the shared preferences and dismisses the loading dialog.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.R;
import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.https.RequestParams;
import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.calverix.loveforhome.merchant.widgets.TimeButton;
import com.solnoro.sdk.activity.SDKBaseActivity;

/**
 * 商家登陆
 */

public class MechantLoginActivity extends SDKBaseActivity {

	EditText phoneInput, codeInput;
	TimeButton codeButton;
	private Button loginButton;
	private TextView registerText;
	ImageView backButton;

	View rootView;
	SharedPreferences prefs;
	public Dialog loadingDialog;
	String pendingPhone = "";

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.merchantloginactivity);

		loadingDialog = DialogUtils.createLoadingDialog(this);
		prefs = DialogUtils.getSharedPreferences(this);

		backButton = (ImageView) findViewById(R.id.login_back);
		backButton.setOnClickListener(new LoginCloseClickListener(this));

		phoneInput = (EditText) findViewById(R.id.et_login_phonenum);
		phoneInput.setOnClickListener(new PhoneCaptureClickListener(this));

		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(new LoginClickListener(this));

		registerText = (TextView) findViewById(R.id.tv_loginnum);
		registerText.setOnClickListener(new RegisterClickListener(this));

		codeInput = (EditText) findViewById(R.id.et_login_code);
		codeButton = (TimeButton) findViewById(R.id.btn_login_getcode);
		codeButton.setInitialText("获取验证码");
		codeButton.setOnClickListener(new SendCodeClickListener(this));

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initViews() {

	}

	final void sendVerificationCode() {

		HttpHelper.setToken("");

		RequestParams params = new RequestParams();
		params.add("mobile", phoneInput.getText().toString());

		// No loading dialog is passed for the code request, unlike the login request.
		HttpHelper.get("https://api.service.example/general/getCode", params, this, null, new SmsCodeResultCallback(this));
	}

	/**
	 * The checks run in order, so with both fields empty only the phone prompt shows; text is not
	 * trimmed, so input made only of spaces counts as filled.
	 */
	final void checkInput() {

		if (phoneInput.getText().toString().equals("")) {
			Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
		} else if (codeInput.getText().toString().equals("")) {
			Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
		} else {
			login();
		}
	}

	/**
	 * Shows the dialog itself before sending; the number and code are sent as typed.
	 */
	private void login() {

		RequestParams params = new RequestParams();
		params.add("mobile", phoneInput.getText().toString());
		params.add("code", codeInput.getText().toString());
		params.add("device", "android");
		loadingDialog.show();
		HttpHelper.get("https://api.service.example/accountMerchant/login", params, this, loadingDialog, new LoginCallback(this, this, loadingDialog));
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected String getPageName() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	/**
	 * super.finish runs first. The islogin flag is then written synchronously with commit, and the
	 * dialog is dismissed only when prefs exists.
	 */
	@Override
	public void finish() {
		super.finish();

		if (prefs != null) {
			prefs.edit().putBoolean("islogin", false).commit();
			loadingDialog.dismiss();
		}
	}

}
