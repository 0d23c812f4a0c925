package com.solnoro.sdk.request;

/**
 * a class for success notification.
 */
class SuccessNotifier implements Runnable {
    final BaseRequest request;

    /**
     * constructs
     *
     * @param request the request object.
     */
    SuccessNotifier(BaseRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        // Runs on the handler's thread. The listener must be non-null by then.
        request.listener.onSuccess(request);
    }
}
