package com.solnoro.sdk.request;

import java.io.IOException;

import org.apache.http.HttpResponse;

/**
 * Receives what {@link HttpRequestTask} does: the response in three stages, each retry and the
 * cancel.
 */
public interface HttpResponseListener {
    /** before the response is handled; the listener is passed in as the one to prepare. */
    void preProcessResponse(HttpResponseListener listener, HttpResponse response);

    /** handle the response (status, headers, body). */
    void handleResponse(HttpResponse response) throws IOException;

    /** after the response was handled. */
    void postProcessResponse(HttpResponseListener listener, HttpResponse response);

    /** a retry is about to start; retryNo counts from 1. */
    void onRetry(int retryNo);

    /** the task was aborted. */
    void onCancel();
}
