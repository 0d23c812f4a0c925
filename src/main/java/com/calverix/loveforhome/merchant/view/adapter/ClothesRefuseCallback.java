/*
 * Receives the server's answer to the reject request posted by ClothesRefuseSubmitListener and
 * reaches the adapter through that listener's outer field. It hides the adapter's loading dialog,
 * then on status 200 toasts and asks the screen to reload; otherwise it toasts the server's
 * message.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.calverix.loveforhome.merchant.base.CommonDTO;
import com.calverix.loveforhome.merchant.base.ResponseCallback;

/**
 * Handles the reply to a reject-order request.
 */
class ClothesRefuseCallback extends ResponseCallback<String> {
	final ClothesRefuseSubmitListener owner;

	ClothesRefuseCallback(final ClothesRefuseSubmitListener owner,
			final Context context, final Dialog dialog) {
		// The same context and loading dialog the request was posted with are handed to the base
		// callback.
		super(context, dialog);
		this.owner = owner;
	}

	@Override
	public void deliver(int resultCode, CommonDTO<String> data, String message) {
		// The loading dialog is hidden before the result is checked, so it closes on both success
		// and failure.
		if (null != this.owner.outer.loadingDialog
				&& this.owner.outer.loadingDialog.isShowing()) {
			this.owner.outer.loadingDialog.hide();
		}
		// 200 表示请求成功
		if (resultCode == 200) {
			// After a successful reject, the toast is shown before the screen is told through
			// onReloadRequested.
			Toast.makeText(this.owner.outer.context, "已拒绝", Toast.LENGTH_LONG).show();
			
			// The reload runs only on success, so a failed reject leaves the list as it was.
			this.owner.outer.actionListener.onReloadRequested();
			
		} else {
			// On failure the server's error text is shown as given.
			Toast.makeText(this.owner.outer.context, message, Toast.LENGTH_LONG).show();
		}
	}
}
