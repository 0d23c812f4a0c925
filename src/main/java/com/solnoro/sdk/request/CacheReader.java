/*
 * Synchronous cache lookup: read asks the CacheTask for the stored text and calls exactly one of
 * the callback's two methods, with that text or with an error code.
 */
package com.solnoro.sdk.request;

import java.io.IOException;

/**
 * Reads the cache of a {@link CacheTask} on the calling thread and reports it to the callback.
 */
public class CacheReader {
    /** nothing cached for the url. */
    public static final int ERROR_NO_CACHE = -2;
    /** the cache could not be read. */
    public static final int ERROR_READ = -3;

    private final CacheTask task;
    private final Callback callback;

    public CacheReader(CacheTask task, Callback callback) {
        this.task = task;
        this.callback = callback;
    }

    public void read() {
        String data;
        // An I/O failure maps to ERROR_READ and returns early, so the null check below only sees a
        // completed read.
        try {
            data = task.read();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onReadError(ERROR_READ);
            return;
        }
        // Null means neither a cache file nor a shipped asset exists; an empty file gives an empty
        // string and still goes to onRead.
        if (data == null) {
            callback.onReadError(ERROR_NO_CACHE);
        } else {
            callback.onRead(data);
        }
    }

    public interface Callback {
        /** called with the cached content. */
        void onRead(String data);

        /** called when nothing could be read. */
        void onReadError(int errorCode);
    }
}
