/*
 * Handles the reply to a code request. The status code is not read: non-null data is stored as
 * receivedCode and filled into the code field, and otherwise the message is toasted.
 */
package com.calverix.loveforhome.merchant.view.activity;

import android.widget.Toast;

import com.calverix.loveforhome.merchant.view.handler.ErrorHandlingJsonHandler;

class RegisterStepOneFetchCodeCallback extends ErrorHandlingJsonHandler {

	final RegisterStepOneActivity activity;
	RegisterStepOneFetchCodeCallback(RegisterStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int statusCode, String data, String msg) {
		if(data != null) {
			activity.receivedCode = data;
			activity.codeEdit.setText(activity.receivedCode);
		} else {
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		}
	}

}
