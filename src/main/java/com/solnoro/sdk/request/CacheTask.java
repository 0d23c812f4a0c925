/*
 * Stores and loads the text of one URL's response: write saves it as UTF-8 to a file named by the
 * URL's md5, and read returns that file or, while none exists, the asset of the same name. Once a
 * write succeeds the asset is no longer read for that URL, until the file is deleted again.
 */
package com.solnoro.sdk.request;

import android.content.res.AssetManager;

import com.calverix.loveforhome.merchant.text.HashUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The cache of one url: a file in {@code <cache dir>/request/} named by the md5 of the url.
 * Before anything is written, the file of the same name under {@code cache/} in the assets
 * (a cache shipped with the app) is read instead.
 */
public class CacheTask {
    /** sub directory of the cache dir, and the assets directory of the shipped cache. */
    public static final String CACHE_DIR = "request";
    public static final String ASSETS_DIR = "cache";

    private final File file;
    private final AssetManager assets;

    public CacheTask(String url, File cacheDir, AssetManager assets) {
        // The same URL always maps to the same file name, so a later write replaces the earlier
        // content.
        this.file = new File(new File(cacheDir, CACHE_DIR), HashUtil.md5(url));
        this.assets = assets;
    }

    /**
     * write the content to the cache file, replacing the earlier one.
     *
     * @return true when written.
     */
    public boolean write(String content) {
        // The result of mkdirs is ignored; if the directory still cannot be made, opening the
        // stream fails and write returns false.
        file.getParentFile().mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A null content throws NullPointerException here, which is not caught.
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * read the cached content: the cache file, else the shipped asset.
     *
     * @return the content, null when neither exists.
     */
    public String read() throws IOException {
        InputStream in;
        if (file.exists()) {
            in = new FileInputStream(file);
        } else {
            try {
                in = assets.open(ASSETS_DIR + "/" + file.getName());
            } catch (FileNotFoundException e) {
                // Only a missing asset means no cache; other errors from opening it, like those
                // from reading, go to the caller.
                return null;
            }
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            // Decoded as UTF-8 to match the bytes write stores.
            return bytes.toString("UTF-8");
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
