package com.solnoro.sdk.request;

/**
 * error code notifier.
 */
class ErrorNotifier implements Runnable {
    final BaseRequest request;
    private final int status;

    /**
     * constructs.
     *
     * @param request the request object.
     * @param code    the error code.
     */
    ErrorNotifier(BaseRequest request, int code) {
        this.request = request;
        // The code is captured when posted, so later changes to errorCode do not affect this
        // notification.
        status = code;
    }

    @Override
    public void run() {
        request.listener.onError(request, status);
    }
}
