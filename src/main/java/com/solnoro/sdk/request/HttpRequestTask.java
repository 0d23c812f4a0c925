/*
 * Runs a single HTTP GET or POST with Apache HttpClient on a background thread and feeds the
 * response to an HttpResponseListener in three steps: pre-process, handle and post-process.
 * execute hands the task to its own executor. run sets the thread priority, lets the optional
 * interceptor rewrite the URL, builds the request and calls makeRequestWithRetries. After each
 * failure, that method asks the client's retry handler whether to try again. There are two stop
 * flags. cancel sets cancelled, which run checks only at its start. abort sets aborted and aborts
 * the live request; aborted is checked between steps and triggers listener.onCancel at most once.
 */
package com.solnoro.sdk.request;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class HttpRequestTask implements Runnable {
    private final String tag = "Northwind";
    private final boolean logEnabled = false;
    private final long timeout = 1000;

    private AbstractHttpClient client;
    private HttpContext context;
    private HttpUriRequest request;
    private ResponseInterceptor interceptor;
    /**
     * Guards notifyCancelled so onCancel fires no more than once.
     */
    private boolean cancelNotified;

    private boolean completed;
    /**
     * abort may be called from another thread while run's thread polls this flag, so volatile
     * makes the write visible there.
     */
    private volatile boolean aborted;
    /**
     * Starts at 0 and is pre-incremented before each retry-handler call, so the first retry
     * decision sees 1.
     */
    private int retryCount;
    private HttpResponseListener listener;
    private Callback callback;

    /**
     * Each task instance creates its own pool of five named threads, and execute() submits only
     * this task to it, then shuts the pool down so its thread ends with the task.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(5, new NamedThreadFactory("HttpRequestTask"));
    private List<NameValuePair> params;
    private RequestType requestType = RequestType.POST;
    private AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Passed to android.os.Process.setThreadPriority; 0 is the platform default, and lower values
     * mean higher priority.
     */
    private int threadPriority;
    private String url;
    private Context appContext;

    public interface Callback {
        void onStatus(int status);
        void onSuccess(String result);
    }

    public enum RequestType {
        GET, POST
    }

    /**
     * Called in run before the request is built. Its return value replaces url, while params are
     * sent unchanged.
     */
    public interface ResponseInterceptor {
        String intercept(String url, List<NameValuePair> params);
    }

    public HttpRequestTask(Context context, String url, List<NameValuePair> params, HttpResponseListener listener) {
        this(context, url, params, 0, listener);
    }

    /**
     * Each task gets its own client and BasicHttpContext, so the context handed to the retry
     * handler belongs to this task alone.
     */
    public HttpRequestTask(Context context, String url, List<NameValuePair> params, int priority, HttpResponseListener listener) {
        appContext = context.getApplicationContext();
        client = new DefaultHttpClient();
        this.context = new BasicHttpContext();

        threadPriority = priority;
        this.url = url;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(threadPriority);

        // A task cancelled before it starts returns here, with no status callback.
        if (cancelled.get()) {
            return;
        }

        // A null url reports status -2. Every run that gets past this check reports -3 at the end,
        // whether the request succeeded or not.
        if (url == null) {
            if (callback != null) {
                callback.onStatus(-2);
            }
            return;
        }

        if (interceptor != null) {
            url = interceptor.intercept(url, params);
        }

        // An IOException from building the request, or the last failure once retries stop, is
        // printed here, and run goes on to the status callback.
        try {
            request = buildRequest();
            makeRequestWithRetries();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (callback != null) {
            callback.onStatus(-3);
        }
    }

    /**
     * GET carries the params in the query, POST as a url-encoded form.
     */
    private HttpUriRequest buildRequest() throws IOException {
        if (requestType == RequestType.GET) {
            return new HttpGet(params == null || params.isEmpty() ? url : url + "?" + URLEncodedUtils.format(params, "UTF-8"));
        }
        HttpPost post = new HttpPost(url);
        if (params != null) {
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        }
        return post;
    }

    private void makeRequestWithRetries() throws IOException {
        boolean retry = true;
        IOException cause = null;

        // Given the failure, the attempt number and this task's context, the handler's answer
        // decides whether the loop runs again.
        HttpRequestRetryHandler retryHandler = client.getHttpRequestRetryHandler();
        try {
            while (retry) {
                try {
                    makeRequest();
                    return;
                }
                catch (UnknownHostException e) {
                    cause = new IOException("UnknownHostException exception: " + e.getMessage());
                    // Retried only when retryCount is already above 0. On a first-attempt lookup
                    // failure, the && short-circuits, retryCount stays 0, the loop ends and the
                    // wrapped cause is thrown.
                    retry = (retryCount > 0 && retryHandler.retryRequest(cause, ++retryCount, context));
                }
                catch (NullPointerException e) {
                    // Wrapped as an IOException so that an NPE goes through the same retry
                    // decision as I/O errors.
                    cause = new IOException("NPE in HttpClient: " + e.getMessage());
                    retry = retryHandler.retryRequest(cause, ++retryCount, context);
                }
                catch (IOException e) {
                    cause = e;
                    // Once aborted, a failure ends the loop quietly instead of being retried;
                    // isAborted also fires onCancel.
                    if (isAborted()) {
                        return;
                    }
                    retry = retryHandler.retryRequest(cause, ++retryCount, context);
                }

                // onRetry receives the count just incremented, for example 1 after the first
                // failure.
                if (retry && (listener != null)) {
                    listener.onRetry(retryCount);
                }
            }
        } catch (Exception e) {
            Log.e("AsyncHttpRequest", "Unhandled exception origin cause", e);
            cause = new IOException("Unhandled exception: " + e.getMessage());
        }

        // cause is set by every catch branch, so it is non-null whenever the loop exits without
        // returning.
        throw cause;
    }

    private void makeRequest() throws IOException {
        if (!isAborted()) {
            // A url without a scheme, such as "host/path", throws MalformedURLException, which is
            // an IOException and so is offered to the retry handler.
            if (request.getURI().getScheme() == null)
            {
                throw new MalformedURLException("No valid URI scheme was provided");
            }

            HttpResponse response = client.execute(request, context);

            Header cookieHeader = response.getFirstHeader("Set-Cookie");
            if (cookieHeader != null) {
                cookieHeader.getValue();
            }
            // aborted is checked again before each listener step, so an abort during processing
            // stops the steps that follow.
            if (!isAborted() && (listener != null)) {
                listener.preProcessResponse(listener, response);

                if (!isAborted()) {
                    listener.handleResponse(response);
                    if (!isAborted()) {
                        listener.postProcessResponse(listener, response);
                    }

                }
            }
        }
    }

    /**
     * Polling has a side effect: the first call that sees aborted set fires onCancel through
     * notifyCancelled.
     */
    public boolean isAborted() {
        if (aborted) {
            notifyCancelled();
        }
        return aborted;
    }

    /**
     * synchronized because both abort's thread and run's thread can reach this at once;
     * cancelNotified then lets only one of them call onCancel.
     */
    synchronized private void notifyCancelled() {
        if (!completed && aborted && !cancelNotified) {
            cancelNotified = true;
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    /**
     * aborted is set before request.abort(), so the IOException the aborted request raises in
     * run's thread counts as an abort rather than a retry.
     */
    public boolean abort(boolean mayInterruptIfRunning) {
        aborted = true;
        if (request != null) {
            request.abort();
        }

        return isAborted();
    }

    /**
     * Call once per instance: after shutdown, a second execute is rejected with
     * RejectedExecutionException.
     */
    public void execute() {
        executor.execute(this);
        executor.shutdown();
    }


    public boolean isCancelled() { return cancelled.get(); }

    /**
     * Only run's entry check reads this flag; a request already in flight keeps going unless abort
     * is called.
     */
    public void cancel() {
        cancelled.set(true);
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public void setInterceptor(ResponseInterceptor interceptor) {
        this.interceptor = interceptor;
    }
}
