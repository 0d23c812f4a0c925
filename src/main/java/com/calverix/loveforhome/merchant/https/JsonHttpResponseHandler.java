/*
 * Turns raw response bytes into typed JSON callbacks. A 204 success is reported at once as an
 * empty JSONObject, and a failure without a body goes straight to onFailureObject with null; every
 * other response is handed to a parse runnable, which runParser starts on a new thread or, in
 * synchronous or pool-thread mode, runs in place. parseResponse classifies a body as object, array
 * or text. The on… hooks are empty and meant to be overridden.
 */
package com.calverix.loveforhome.merchant.https;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Response handler that parses the body as JSON off the main thread (JsonParseRunnable /
 * ByteParseRunnable) and reports the result on the handler's looper through onSuccessObject,
 * onSuccessArray, onFailureObject, onFailureArray or onFailureString.
 */
public class JsonHttpResponseHandler extends AsyncHttpResponseHandler {

    public JsonHttpResponseHandler() {
        super();
    }

    /**
     * Does nothing by default; subclasses override only the outcomes they care about.
     */
    public void onSuccessObject(int statusCode, Header[] headers, JSONObject response) {
    }

    public void onSuccessArray(int statusCode, Header[] headers, JSONArray response) {
    }

    public void onSuccessString(int statusCode, Header[] headers, String responseString) {
    }

    public void onFailureObject(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }

    public void onFailureArray(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
    }

    public void onFailureString(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        // A 204 has no body to parse, so success is reported at once, on the calling thread, with
        // an empty object.
        if (statusCode != HttpStatus.SC_NO_CONTENT) {
            runParser(new JsonParseRunnable(this, responseBytes, statusCode, headers));
        } else {
            onSuccessObject(statusCode, headers, new JSONObject());
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
        // Without a body there is nothing to parse, so the failure is reported directly with a
        // null error object.
        if (responseBytes != null) {
            runParser(new ByteParseRunnable(this, responseBytes, statusCode, headers, throwable));
        } else {
            onFailureObject(statusCode, headers, throwable, null);
        }
    }

    private void runParser(Runnable parser) {
        // Outside those two modes a new unpooled thread is started for each response.
        if (!getUseSynchronousMode() && !getUsePoolThread()) {
            new Thread(parser).start();
        } else {
            // In synchronous mode or on a pool thread the parse runs on the calling thread.
            parser.run();
        }
    }

    @Override
    protected void postRunnable(Runnable runnable) {
        super.postRunnable(runnable);
    }

    /**
     * Returns a JSONObject or JSONArray for a JSON body, otherwise the body as a String (null for
     * no body).
     */
    protected Object parseResponse(byte[] responseBody) throws JSONException {
        if (null == responseBody)
            return null;
        Object result = null;
        // Bytes are decoded with the handler's charset.
        String jsonString = TextHttpResponseHandler.getResponseString(responseBody, getCharset());
        if (jsonString != null) {
            // Trimming first means a body such as "  [1,2]" is still recognised as an array.
            jsonString = jsonString.trim();
            if (jsonString.startsWith("{") || jsonString.startsWith("[")) {
                // nextValue reads just the first value, so trailing text after it is ignored; a
                // body starting with a brace or bracket that is not valid JSON throws
                // JSONException to the caller.
                result = new JSONTokener(jsonString).nextValue();
            }
        }
        // A body that does not start with a brace or bracket, such as "ok" or "123", comes back as
        // the trimmed string.
        if (result == null) {
            result = jsonString;
        }
        return result;
    }
}
