/*
 * Shows why identification failed. onCreate inflates the layout, binds the reason label and the
 * re-authentication button through initViews, shows the "authDescription" extra in the label, and
 * attaches a RetryClickListener built with this activity to the button. The other SDKBaseActivity
 * hooks are empty or return null or 0.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.solnoro.sdk.activity.SDKBaseActivity;

public class IdentificationFailureActivity extends SDKBaseActivity {

    private TextView failureReasonView;
    private Button reAuthButton;
    private String description;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identification_failure_activity);
        // initViews() binds failureReasonView and reAuthButton, so it must run before they are used below.
        initViews();

        // getExtras is null when the intent carries no extras, so the next line would throw. A
        // missing "authDescription" key gives null, which TextView.setText shows as empty text.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        description = bundle.getString("authDescription");

        failureReasonView.setText(description);
        reAuthButton.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        failureReasonView = (TextView) this.findViewById(R.id.failure_reason);
        reAuthButton = (Button) this.findViewById(R.id.re_authentication);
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
