package com.solnoro.sdk.request;

import org.json.JSONException;

/**
 * Handler for the response listener.
 */
class RequestListener implements DataLoader.Callback {

    final BaseRequest outer;

    /**
     * construct the listener.
     *
     * @param request the request object.
     */
    RequestListener(BaseRequest request) {
        super();
        outer = request;
    }

    @Override
    public void onData(String response) {
        // Responses arriving after the request is stopped are dropped without notification.
        if (outer.stopped) {
            return;
        }

        boolean parsed = false;
        try {
            // A false parse reports outer.errorCode, which defaults to -1. A JSONException reports
            // -4 and any other exception reports -5.
            if (parsed = outer.parser.parse(response)) {
                outer.notifySuccess();
            } else {
                outer.notifyError(outer.errorCode);
            }
        } catch (JSONException e) {
            outer.notifyError(-4);
            e.printStackTrace();
        } catch (Exception e) {
            outer.notifyError(-5);
            e.printStackTrace();
        }
        // Only parsed responses are cached, and only after the notification is issued.
        if (parsed) {
            outer.writeCache(response);
        }
    }

    @Override
    public void onLoadError(int errorCode) {
        if (outer.stopped) {
            return;
        }
        outer.notifyError(errorCode);
    }
}
