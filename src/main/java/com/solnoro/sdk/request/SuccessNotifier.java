package com.solnoro.sdk.request;

/**
 * a class for success notification.
 */
class SuccessNotifier implements Runnable {
    final BaseRequest outer;

    /**
     * constructs
     *
     * @param request the request object.
     */
    SuccessNotifier(BaseRequest request) {
        outer = request;
    }

    @Override
    public void run() {
        // Runs on the handler's thread. The listener must be non-null by then.
        outer.listener.onSuccess(outer);
    }
}
