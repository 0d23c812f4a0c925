package com.solnoro.sdk.request;

import org.json.JSONException;

/**
 * Handler for the response listener.
 */
class RequestListener implements DataLoader.Callback {

    final BaseRequest request;

    /**
     * construct the listener.
     *
     * @param request the request object.
     */
    RequestListener(BaseRequest request) {
        super();
        this.request = request;
    }

    @Override
    public void onData(String response) {
        // Responses arriving after the request is stopped are dropped without notification.
        if (request.stopped) {
            return;
        }

        boolean parsed = false;
        try {
            // A false parse reports request.errorCode, which defaults to -1. A JSONException reports
            // -4 and any other exception reports -5.
            if (parsed = request.parser.parse(response)) {
                request.notifySuccess();
            } else {
                request.notifyError(request.errorCode);
            }
        } catch (JSONException e) {
            request.notifyError(-4);
            e.printStackTrace();
        } catch (Exception e) {
            request.notifyError(-5);
            e.printStackTrace();
        }
        // Only parsed responses are cached, and only after the notification is issued.
        if (parsed) {
            request.writeCache(response);
        }
    }

    @Override
    public void onLoadError(int errorCode) {
        if (request.stopped) {
            return;
        }
        request.notifyError(errorCode);
    }
}
