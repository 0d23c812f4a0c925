/*
 * Single-method contract: run a request and report through DataLoader.Callback.
 */
package com.solnoro.sdk.request;

/**
 * Performs the request and reports the body or the error to the callback, on any thread.
 */
public interface RequestDispatcher {
    void dispatch(DataLoader.Callback callback);
}
