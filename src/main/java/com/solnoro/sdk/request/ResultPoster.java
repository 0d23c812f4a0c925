/*
 * Runnable that ParseListener posts to the request's handler, so that the complete listener runs
 * on the handler's thread; it does nothing when no listener is set.
 */
package com.solnoro.sdk.request;

/**
 * notify the complete listener.
 */
class ResultPoster implements Runnable {
    final ParseListener parseListener;

    ResultPoster(ParseListener listener) {
        parseListener = listener;
    }

    @Override
    public void run() {
        if (null != parseListener.request.completeListener) {
            parseListener.request.completeListener.onComplete(parseListener.request);
        }
    }
}
