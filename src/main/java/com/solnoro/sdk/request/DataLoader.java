/*
 * Only declares the callback through which a RequestDispatcher hands back a response body or an
 * error code.
 */
package com.solnoro.sdk.request;

/**
 * Loads the data of a request; a {@link RequestDispatcher} reports to its {@link Callback}.
 */
public interface DataLoader {

    interface Callback {
        /** called with the response body. */
        void onData(String data);

        /** called when the request failed. */
        void onLoadError(int errorCode);
    }
}
