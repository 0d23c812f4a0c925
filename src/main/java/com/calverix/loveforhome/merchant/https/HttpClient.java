/*
 * Sends every request through AsyncHttpClient, first rewriting its URL when the api.server
 * property is non-empty and the request allows it, then handing it a child context layered over
 * the shared one.
 */
package com.calverix.loveforhome.merchant.https;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import java.net.URI;

import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * The app's HTTP client, on android-async-http's AsyncHttpClient.
 * <p>
 * When the JVM system property {@code api.server} is set (e.g. {@code http://127.0.0.1:18080}),
 * the scheme, host and port of every request URL are replaced with it; otherwise URLs go out as
 * written.
 * <p>
 * Each request runs in its own context over the client's shared one: the request's connection is kept
 * there, so requests running at the same time don't read each other's connection.
 */
public class HttpClient extends AsyncHttpClient {

    @Override
    protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                        String contentType, ResponseHandlerInterface responseHandler, Context context) {
        String server = System.getProperty("api.server");
        // Only HttpRequestBase offers setURI, so other request types keep their URL; an empty
        // property counts as unset.
        if (server != null && server.length() > 0 && uriRequest instanceof HttpRequestBase) {
            URI uri = uriRequest.getURI();
            // Trailing slashes are stripped from the server so the raw path, which begins with a
            // slash, is not doubled: a server ending in "//" plus path "/a/b" and query "x=1"
            // gives the server followed by "/a/b?x=1". Raw forms keep percent-escapes as sent; any
            // fragment is dropped.
            String target = server.replaceAll("/+$", "") + uri.getRawPath()
                    + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
            ((HttpRequestBase) uriRequest).setURI(URI.create(target));
        }
        // A BasicHttpContext with a parent keeps its own writes and falls back to httpContext for
        // lookups it cannot answer.
        return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
    }
}
