package com.solnoro.sdk.request;

/**
 * error code notifier.
 */
class ErrorNotifier implements Runnable {
    final BaseRequest outer;
    private final int status;

    /**
     * constructs.
     *
     * @param request the request object.
     * @param code    the error code.
     */
    ErrorNotifier(BaseRequest request, int code) {
        outer = request;
        // The code is captured when posted, so later changes to errorCode do not affect this
        // notification.
        status = code;
    }

    @Override
    public void run() {
        outer.listener.onError(outer, status);
    }
}
