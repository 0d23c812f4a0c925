/*
 * Dialog showing a progress layout with one text line whose content setMessage replaces.
 */
package com.solnoro.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;

/**
 * 加载框：图标加一行提示文字
 */
public class LoadingDialog extends Dialog {
	private TextView messageView;

	public LoadingDialog(Context context) {
		super(context, R.style.iphone_progress_dialog);
		setContentView(R.layout.view_progress_dialog);
		// findViewById only finds the text view after setContentView has inflated the layout, so
		// these steps must keep this order.
		messageView = (TextView) findViewById(R.id.iphone_progress_dialog_txt);
	}

	/** 设置提示文字 */
	public void setMessage(String message) {
		messageView.setText(message);
	}
}
