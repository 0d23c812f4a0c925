package com.calverix.loveforhome.merchant.https;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs after JsonParseRunnable parses successfully and sends the parsed value to the handler
 * callback that matches its runtime type. A JSONObject goes to onSuccessObject and a JSONArray to
 * onSuccessArray. A String goes to onFailureString with a new JSONException. Anything else goes to
 * onFailureObject with a JSONException naming the value's class and a null last argument.
 */
class JsonSuccessRunnable implements Runnable {
    final JsonParseRunnable task;
    private final Object response;
    private final int statusCode;
    private final Header[] headers;

    JsonSuccessRunnable(JsonParseRunnable task, Object response, int statusCode, Header[] headers) {
        this.task = task;
        this.response = response;
        this.statusCode = statusCode;
        this.headers = headers;
    }

    @Override
    public void run() {
        if (response instanceof JSONObject) {
            task.handler.onSuccessObject(statusCode, headers, (JSONObject) response);
        } else if (response instanceof JSONArray) {
            task.handler.onSuccessArray(statusCode, headers, (JSONArray) response);
        } else if (response instanceof String) {
            // a plain string response is reported as a parse failure
            task.handler.onFailureString(statusCode, headers, (String) response, new JSONException("Response cannot be parsed as JSON data"));
        } else {
            task.handler.onFailureObject(statusCode, headers, new JSONException("Unexpected response type " + response.getClass().getName()), null);
        }
    }
}
