/*
 * Shows the authentication-success screen without a title bar. onCreate inflates the layout, binds
 * the time label and the back image (wired to AuthSuccessFinishClickListener), reads the "code"
 * and "description" extras, and then starts an AuthenticationCountdownThread built with this
 * activity. The handler, the countdown label and code are package-private, so helper classes in
 * this package can reach them.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.solnoro.sdk.activity.SDKBaseActivity;

@SuppressLint("HandlerLeak")
public class AuthenticationSuccessActivity extends SDKBaseActivity {

    Handler handler = new AuthSuccessHandler(this);
    TextView countdownView;//倒数Label
    int code;

    private String description;
    private ImageView backButton;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView below; the framework rejects
        // them once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.authentication_success_activity);

        countdownView = (TextView) this.findViewById(R.id.time);//初始化Label
        backButton = (ImageView) this.findViewById(R.id.login_back);
        backButton.setOnClickListener(new AuthSuccessFinishClickListener(this));

        // getExtras returns null when the intent has no extras, and the next line would then
        // throw, so the launcher must send extras; getInt returns 0 when "code" is absent.
        Bundle bundle = this.getIntent().getExtras();
        code = bundle.getInt("code");
        description = bundle.getString("description");

       // Started last, once every field it could read is assigned.
       new AuthenticationCountdownThread(this).start();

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

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
