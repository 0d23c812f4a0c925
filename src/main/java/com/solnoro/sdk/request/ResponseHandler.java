package com.solnoro.sdk.request;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * The SDK's name for android-async-http's AsyncHttpResponseHandler (charset, byte[] callbacks).
 */
public abstract class ResponseHandler extends AsyncHttpResponseHandler {
}
