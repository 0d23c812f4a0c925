package com.solnoro.sdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Base request class.
 */
public abstract class BaseRequest {
    /**
     * debug flag.
     */
    public final static boolean DEBUG = false;
    private static final long DELAY_MS = 2000;
    /**
     * the cache task built from the url, the cache directory and the assets.
     * the value will be null until a load method is called.
     */
    private CacheTask task;
    /**
     * whether read the cache.
     */
    private boolean cacheRead;
    /**
     * whether write the cache.
     */
    private boolean cacheWrite;
    /**
     * pause flag, set through {@link #setPaused(boolean)}.
     */
    private boolean paused = false;
    /**
     * the parser.
     */
    ResponseParser parser;
    /**
     * the callback handed to the request dispatcher.
     */
    protected DataLoader.Callback responseListener;
    /**
     * performs the request and reports to {@link #responseListener}.
     */
    private RequestDispatcher dispatcher;
    /**
     * the request listener which will be called after parsing.
     */
    protected ResultListener listener;
    /**
     * the complete listener.
     */
    CompleteCallback completeListener;
    /**
     * the main thread handler.
     */
    Handler handler;
    /**
     * true if it was stopped.
     */
    boolean stopped;
    /**
     * error code reported when parsing fails.
     */
    int errorCode = -1;
    /**
     * the shared context.
     */
    protected Context context;

    /**
     * Constructs the base request instance.
     *
     * @param context the shared context.
     */
    public BaseRequest(Context context) {
        // Keeps the application context, so the request does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * access method.
     *
     * @param parser the parser.
     */
    public void setParser(ResponseParser parser) {
        this.parser = parser;
    }

    /**
     * access method.
     *
     * @param dispatcher the request dispatcher.
     */
    public void setDispatcher(RequestDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * check whether can read cache or not.
     *
     * @return true can read, false on the contrary.
     */
    boolean canReadCache() {
        return task != null && cacheRead;
    }

    /**
     * set the parser paused.
     *
     * @param paused
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * get the main thread handler.
     *
     * @return the handler.
     */
    public synchronized Handler getHandler() {
        if (handler == null) {
            // Bound to the main looper. The method is synchronized so concurrent callers share one
            // handler.
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * check if can write cache.
     *
     * @return true can, false on the contrary.
     */
    boolean canWriteCache() {
        return task != null && cacheWrite;
    }

    /**
     * prepare the cache task for the url.<br/>
     * keeps the current read flag and enables writing the cache.
     *
     * @param url the url string.
     */
    public void load(String url) {
        // Keeps the current read flag and turns writing on.
        startLoad(url, null, cacheRead, true);
    }

    /**
     * prepare the cache task for the url with reading the cache enabled.
     *
     * @param url      the url string.
     * @param callback the complete callback.
     */
    public void load(String url, CompleteCallback callback) {
        // Turns reading on and keeps the current write flag.
        startLoad(url, callback, true, cacheWrite);
    }

    /**
     * start to load.
     *
     * @param url       the url.
     * @param cacheRead whether read cache.
     * @param isWrite   whether write cache.
     */
    private void startLoad(String url, CompleteCallback completeListener, boolean cacheRead, boolean isWrite) {
        // A null or empty url leaves the previous task, callback and flags unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.completeListener = completeListener;
        // The cache task is built from the app cache directory and the assets.
        task = new CacheTask(url, context.getCacheDir(), context.getAssets());
        this.cacheRead = cacheRead;
        this.cacheWrite = isWrite;
    }

    /**
     * reset the task, the listener and the flags.
     */
    public void reset() {
        task = null;
        completeListener = null;
        cacheRead = false;
        cacheWrite = false;
    }

    /**
     * start the request. This method should be called after parameters set.
     * these parameters including {@link #load}, {@link #parser}, {@link #dispatcher}.
     *
     * @param listener the request listener.
     */
    public void start(ResultListener listener) {
        // The cache is read before attachListener. On a first start with no handler yet,
        // ParseListener calls onComplete on the calling thread before the network dispatch begins.
        // The parser must already be set.
        readCache();

        attachListener(listener);
        // dispatcher must be set. With a null listener, responseListener keeps the value from
        // an earlier start, which is null the first time.
        dispatcher.dispatch(responseListener);
    }

    /**
     * attach listener to this request object.
     *
     * @param listener the result listener.
     */
    private void attachListener(ResultListener listener) {
        this.listener = listener;

        if (null != this.listener) {
            // Once the handler exists, success and error notifications are posted to the main
            // thread.
            getHandler(); // instantiate MainHandler
            responseListener = new RequestListener(this);
        }
    }

    /**
     * write the content to the cache if writing is enabled.
     *
     * @param content data.
     */
    void writeCache(String content) {
        if (null == task) {
            return;
        }
        // Writes only when the last load enabled writing.
        if (!canWriteCache()) {
            return;
        }
        task.write(content);
    }

    /**
     * do the success notification.
     */
    void notifySuccess() {
        // Without a handler, the listener is called directly on the current thread.
        if (null != handler) {
            handler.post(new SuccessNotifier(this));
        } else {
            listener.onSuccess(this);
        }
    }

    /**
     * error notification.
     */
    void notifyError(int errorCode) {
        if (null != handler) {
            handler.post(new ErrorNotifier(this, errorCode));
        } else {
            listener.onError(this, errorCode);
        }
    }

    /**
     * try to read cache.
     */
    private void readCache() {
        if (null == task) {
            return;
        }
        if (!canReadCache()) {
            return;
        }
        // Cached data is reported through ParseListener to the complete callback, never to the
        // result listener.
        new CacheReader(task, new ParseListener(this)).read();
    }

    /**
     * get the request url.
     *
     * @return the request url.
     */
    protected abstract String getUrl();

    /**
     * get the request parameters as name value pairs.
     *
     * @return the request name value pair.
     */
    protected abstract List<NameValuePair> getParams();

    /**
     * Called only for data read from the cache.
     */
    public interface CompleteCallback {
        /**
         * called when the cached data was parsed successfully.
         *
         * @param request the request object.
         */
        void onComplete(BaseRequest request);
    }

    public interface ResultListener {
        /**
         * request success.
         *
         * @param request the request object.
         */
        void onSuccess(BaseRequest request);

        /**
         * request failed.
         *
         * @param request
         * @param errorCode
         */
        void onError(BaseRequest request, int errorCode);
    }
}
