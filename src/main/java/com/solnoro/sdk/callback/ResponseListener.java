/*
 * Callback pair that receives a ResponseBean when a request succeeds or fails.
 */
package com.solnoro.sdk.callback;

import com.solnoro.sdk.response.ResponseBean;

/**
 * 请求回调接口
 */
public abstract interface ResponseListener {
	public abstract void onError(ResponseBean response);

	public abstract void onSuccess(ResponseBean response);
}
