package com.calverix.loveforhome.merchant.https;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * Runnable that reports a JSON parse error to holder.handler as an object failure with a null
 * body.
 */
class JsonErrorDispatcher implements Runnable {
    final ByteParseRunnable holder;
    private final Header[] headers;
    private final int statusCode;
    /**
     * Passed as the failure's throwable in place of any network error.
     */
    private final JSONException parseError;

    JsonErrorDispatcher(ByteParseRunnable byteParseRunnable, int statusCode, Header[] headers, JSONException e) {
        holder = byteParseRunnable;
        this.statusCode = statusCode;
        this.headers = headers;
        parseError = e;
    }

    @Override
    public void run() {
        holder.handler.onFailureObject(statusCode, headers, parseError, null);
    }
}
