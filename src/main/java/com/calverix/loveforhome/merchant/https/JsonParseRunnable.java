/*
 * Turns a raw response body into a parsed value with the handler's parseResponse, then posts the
 * follow-up through postRunnable. Success posts a JsonSuccessRunnable with the parsed value, and a
 * JSONException posts a JsonErrorRunnable instead. Both receive this runnable and reach the
 * handler through its handler field.
 */
package com.calverix.loveforhome.merchant.https;

import org.apache.http.Header;
import org.json.JSONException;

class JsonParseRunnable implements Runnable {
    final JsonHttpResponseHandler handler;
    private final byte[] responseBody;
    private final int statusCode;
    private final Header[] headers;

    JsonParseRunnable(JsonHttpResponseHandler handler, byte[] responseBody, int statusCode, Header[] headers) {
        this.handler = handler;
        this.responseBody = responseBody;
        this.statusCode = statusCode;
        this.headers = headers;
    }

    @Override
    public void run() {
        try {
            final Object jsonResponse = handler.parseResponse(responseBody);
            handler.postRunnable(new JsonSuccessRunnable(this, jsonResponse, statusCode, headers));
        } catch (JSONException ex) {
            handler.postRunnable(new JsonErrorRunnable(this, statusCode, headers, ex));
        }
    }
}
