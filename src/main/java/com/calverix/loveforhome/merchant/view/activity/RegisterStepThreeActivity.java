/*
 * Third registration step. It reads the password and mobile passed in by the previous screen, then
 * finds the account, confirm-account and name fields. The back image and the submit button are
 * wired to listener objects that receive this activity. MyOnClick toggles a single Alipay payment
 * choice, switching the image between the checked and cancelled drawables.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.calverix.loveforhome.merchant.R;
import com.solnoro.sdk.activity.SDKBaseActivity;

public class RegisterStepThreeActivity extends SDKBaseActivity{
	
	private ImageView backImage;
	private Button submitButton;
	private ImageView alipayImage;
	
	private int payType;//支付方式
	/**
	 * This is the real selection flag. payType is only ever set, never reset.
	 */
	private boolean alipayChecked = false;

	EditText accountEdit;
	EditText accountAgainEdit;
	EditText nameEdit;
	
	String passWord;
	String mobile;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.registerstepthree_activity);
		
		// Runs before any view is touched. The launching intent must carry extras holding
		// "passWord" and "mobile"; a missing key simply leaves that field null.
		loadExtras();
		
		alipayImage = (ImageView)findViewById(R.id.alipay);
		accountEdit = (EditText)findViewById(R.id.et_setmoney);
		accountAgainEdit = (EditText)findViewById(R.id.et_setmoney_again);
		nameEdit = (EditText)findViewById(R.id.et_name);
		submitButton = (Button)findViewById(R.id.btn_submit);
		
		backImage = (ImageView)findViewById(R.id.login_back);
		backImage.setOnClickListener(new RegisterStepThreeCloseListener(this));
		submitButton.setOnClickListener(new RegisterStepThreeNextListener(this));
		
	}
	
	private void loadExtras(){
		Bundle extras = getIntent().getExtras();
		passWord = extras.getString("passWord");
		mobile = extras.getString("mobile");
	}
	
	/**
	 * A public method taking a View is the signature Android's android:onClick layout attribute
	 * requires. Nothing in this class calls it.
	 */
	public void MyOnClick(View v) {

		switch (v.getId()) {
		case R.id.alipay:
			if (alipayChecked) {
				alipayChecked = false;
				alipayImage.setImageResource(R.drawable.pay_cancel);
			} else {
				alipayChecked = true;
				// Unchecking does not reset payType, so the value 0 stays after a deselect. Use
				// alipayChecked to tell whether Alipay is currently chosen.
				payType = 0;
				alipayImage.setImageResource(R.drawable.pay_check);
			}
			break;

		default:
			break;
		}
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
		
		
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected String getPageName() {
		return null;
	}
	
}
