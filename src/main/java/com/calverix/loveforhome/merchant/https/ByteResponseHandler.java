package com.calverix.loveforhome.merchant.https;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Handler that receives the raw response body as bytes (onSuccess / onFailure with byte[]).
 */
public abstract class ByteResponseHandler extends AsyncHttpResponseHandler {
}
