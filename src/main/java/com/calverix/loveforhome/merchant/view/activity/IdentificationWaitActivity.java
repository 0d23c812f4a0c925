/*
 * onCreate removes the title bar, inflates the layout, binds the time label, links the back image
 * to a FinishClickListener and starts a WaitCountdownThread, each built with this activity. The
 * WaitCountdownHandler is created as a field initialiser, before onCreate runs.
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

/**
 * Waiting screen. It counts down in timeView.
 */
@SuppressLint("HandlerLeak")
public class IdentificationWaitActivity extends SDKBaseActivity {

    Handler handler = new WaitCountdownHandler(this);
    TextView timeView;//倒数Label
    private String description;
    private ImageView backButton;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView; window features can't be requested once content exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.identification_wait_activity);

        timeView = (TextView) findViewById(R.id.time);
        backButton = (ImageView) findViewById(R.id.login_back);
        backButton.setOnClickListener(new FinishClickListener(this));
       // Started last, after timeView and the back listener are set up.
       new WaitCountdownThread(this).start();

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
