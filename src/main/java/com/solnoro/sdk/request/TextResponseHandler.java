package com.solnoro.sdk.request;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Response handler that decodes the response body to a String with the set
 * encoding and passes it to {@link #onSuccess(int, Header[], String)} or
 * {@link #onFailure(int, Header[], String, Throwable)}.
 */
public abstract class TextResponseHandler extends AsyncHttpResponseHandler {
    private static final String TAG = "TextHttpResponseHandler";


    public TextResponseHandler() {
        // Defaults to UTF-8.
        this("UTF-8");
    }

    public TextResponseHandler(String encoding) {
        setCharset(encoding);
    }

    /**
     * Called with the decoded response body on success.
     *
     * @param statusCode     response status code
     * @param headers        response headers
     * @param responseString decoded response body
     */
    public abstract void onSuccess(int statusCode, Header[] headers, String responseString);

    /**
     * Called with the decoded response body on failure.
     *
     * @param statusCode     response status code
     * @param headers        response headers
     * @param responseString decoded response body
     * @param throwable      throwable returned when processing request
     */
    public abstract void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        // The charset is read when the response arrives, so a later setCharset changes the
        // decoding.
        onSuccess(statusCode, headers, decodeBody(responseBytes, getCharset()));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
        onFailure(statusCode, headers, decodeBody(responseBytes, getCharset()), throwable);
    }

    /**
     * Decodes the bytes with the charset and strips a leading byte order mark.
     */
    public static String decodeBody(byte[] data, String charset) {
        // Null data gives null. An unknown charset name is logged and also gives null.
        String result = null;
        try {
            result = data == null ? null : new String(data, charset);
            if (null!=result && result.startsWith("\uFEFF")) {
                result = result.substring(1);
            }
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Encoding response into string failed", e);
        }
        return result;
    }
}
