/*
 * Parses a stored response body with the handler's parseResponse and posts the outcome through the
 * handler's postRunnable. If parsing succeeds, it posts a FailureDispatcher carrying the parsed
 * value, status code, headers and the original throwable. If parsing throws, it posts a
 * JsonErrorDispatcher carrying the JSONException. Both dispatchers receive this runnable as their
 * first argument.
 */
package com.calverix.loveforhome.merchant.https;

import org.apache.http.Header;
import org.json.JSONException;

class ByteParseRunnable implements Runnable {
    final JsonHttpResponseHandler handler;
    private final byte[] responseBody;
    private final Throwable throwable;
    private final int statusCode;
    private final Header[] headers;

    ByteParseRunnable(JsonHttpResponseHandler handler, byte[] responseBody, int statusCode, Header[] headers, Throwable throwable) {
        this.handler = handler;
        this.responseBody = responseBody;
        this.statusCode = statusCode;
        this.headers = headers;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        try {
            final Object jsonResponse = handler.parseResponse(responseBody);
            handler.postRunnable(new FailureDispatcher(this, jsonResponse, statusCode, headers, this.throwable));
        } catch (JSONException ex) {
            handler.postRunnable(new JsonErrorDispatcher(this, statusCode, headers, ex));
        }
    }
}
