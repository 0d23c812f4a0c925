/*
 * Handles text read from the disk cache. It parses the text with the request's parser and, on
 * success, calls the complete listener, either posted through the request's handler or directly. A
 * parse that returns false or throws has no effect.
 */
package com.solnoro.sdk.request;

/**
 * Handler for disk cache.
 */
class ParseListener implements CacheReader.Callback {
    final BaseRequest request;

    /**
     * constructs the handler.
     *
     * @param request the request object.
     */
    ParseListener(BaseRequest request) {
        this.request = request;
    }

    @Override
    public void onRead(String data) {
        boolean parsed = false;
        try {
            parsed = request.parser.parse(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (parsed) {
            // handler exists only once start has attached a non-null listener, and start calls
            // readCache before that.
            if (null!=request.handler){
                request.handler.post(new ResultPoster(this));
            }else {
                if (null != request.completeListener) {
                    request.completeListener.onComplete(request);
                }
            }
        }
    }

    @Override
    public void onReadError(int errorCode) {
    }
}
