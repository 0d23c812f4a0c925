package com.solnoro.sdk.request;

/**
 * notify the complete listener.
 */
class ResultPoster implements Runnable {
    final ParseListener outer;

    ResultPoster(ParseListener listener) {
        outer = listener;
    }

    @Override
    public void run() {
        // The listener is checked when this runs, so a reset() before then drops the callback.
        if (null != outer.outer.completeListener) {
            outer.outer.completeListener.onComplete(outer.outer);
        }
    }
}
