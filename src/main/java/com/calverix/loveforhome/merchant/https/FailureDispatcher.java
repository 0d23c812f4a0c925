package com.calverix.loveforhome.merchant.https;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that hands a failed response to holder.handler, picking the failure callback by the
 * response's runtime type: JSONObject, JSONArray or String. Any other type is reported through
 * onFailureObject with a new JSONException naming that type and a null body. In that case the
 * original throwable is not passed on.
 */
class FailureDispatcher implements Runnable {
    /**
     * Package-visible; only its handler field is used here.
     */
    final ByteParseRunnable holder;
    private final Object response;
    private final Throwable error;
    private final Header[] headers;
    private final int statusCode;

    FailureDispatcher(ByteParseRunnable byteParseRunnable, Object response, int statusCode, Header[] headers, Throwable throwable) {
        holder = byteParseRunnable;
        this.response = response;
        this.statusCode = statusCode;
        this.headers = headers;
        error = throwable;
    }

    @Override
    public void run() {
        if (response instanceof JSONObject) {
            holder.handler.onFailureObject(statusCode, headers, error, (JSONObject) response);
        } else if (response instanceof JSONArray) {
            holder.handler.onFailureArray(statusCode, headers, error, (JSONArray) response);
        } else if (response instanceof String) {
            // The string callback takes the body before the throwable, unlike the other two.
            holder.handler.onFailureString(statusCode, headers, (String) response, error);
        } else {
            holder.handler.onFailureObject(statusCode, headers, new JSONException("Unexpected response type " + response.getClass()
                    .getName()), null);
        }
    }
}
