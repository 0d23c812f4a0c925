/*
 * Posted by JsonParseRunnable when parseResponse throws. It reports the JSONException to the
 * task's handler through onFailureObject, passing the status code, the headers and null as the
 * last argument, since no parsed value exists.
 */
package com.calverix.loveforhome.merchant.https;

import org.apache.http.Header;
import org.json.JSONException;

class JsonErrorRunnable implements Runnable {
    final JsonParseRunnable task;
    private final int statusCode;
    private final Header[] headers;
    private final JSONException exception;

    JsonErrorRunnable(JsonParseRunnable task, int statusCode, Header[] headers, JSONException exception) {
        this.task = task;
        this.statusCode = statusCode;
        this.headers = headers;
        this.exception = exception;
    }

    @Override
    public void run() {
        task.handler.onFailureObject(statusCode, headers, exception, null);
    }
}
