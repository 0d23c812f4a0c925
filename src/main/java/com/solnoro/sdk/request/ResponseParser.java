package com.solnoro.sdk.request;

/**
 * Parses a response body (from the network or the cache) into the caller's model.
 */
public interface ResponseParser {
    /**
     * @return true when the data was understood; a JSONException or any other exception
     * counts as a failure too.
     */
    boolean parse(String data) throws Exception;
}
