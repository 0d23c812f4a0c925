package com.solnoro.sdk.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.a.a.a.d;
import com.nostra13.universalimageloader.b.g;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solnoro.sdk.R;
import com.solnoro.sdk.app.SDKApplication;
import com.solnoro.sdk.util.LogWriter;

import java.io.File;
import java.util.Collection;

/**
 * Static holder for the shared ImageLoader. Both build methods overwrite the single displayOptions
 * field, so it holds whichever options were built last.
 */
public class ImageManager {
    private static ImageLoader imageLoader;
    private static DisplayImageOptions displayOptions;
    private static String cacheDir = "northwind/image/cache";

    public static void init(Context context){
        File cacheFile = g.a(context, cacheDir);
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .b(true).c(true)
                .d();
        // The size literals work out to 20 * 1024 * 1024 = 20,971,520 and 100 * 1024 * 1024 =
        // 104,857,600. Tasks are queued LIFO, so the most recent request is processed first.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(defaultOptions)
                .a(new com.nostra13.universalimageloader.a.b.a.g(20 * 1024 * 1024))
                .c(20 * 1024 * 1024)
                .e(100 * 1024 * 1024)
                .a()
                .f(100 * 1024 * 1024)
                .a(new d(cacheFile))
                .b(3)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .c();

        // Assigned only after the configuration is built, so getImageLoader keeps calling init
        // until one call has reached this point.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(configuration);
    }

    /**
     * Runs init on the first call. Once imageLoader is set, the context argument is not used.
     */
    public static ImageLoader getImageLoader(Context context){
        if (imageLoader == null){
            init(context);
        }

        return imageLoader;
    }

    /**
     * A null resource id falls back to R.drawable.ic_launcher. The two branches differ only in
     * whether decodeOpt is applied.
     */
    public static DisplayImageOptions buildOptions(BitmapFactory.Options decodeOpt, Integer loadImg,
                                                 Integer emptyUriImg, Integer failImg){
        // Logs the cache size every time options are built.
        ImageManager.logCacheCount();

        if (decodeOpt != null){
            displayOptions = new DisplayImageOptions.Builder()
                    .b(loadImg != null ? loadImg : R.drawable.ic_launcher)
                    .c(emptyUriImg != null ? emptyUriImg : R.drawable.ic_launcher)
                    .d(failImg != null ? failImg : R.drawable.ic_launcher)
                    .b(true)
                    .c(true)
                    .decodingOptions(decodeOpt)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .d();
        }else{
            displayOptions = new DisplayImageOptions.Builder()
                    .b(loadImg != null ? loadImg : R.drawable.ic_launcher)
                    .c(emptyUriImg != null ? emptyUriImg : R.drawable.ic_launcher)
                    .d(failImg != null ? failImg : R.drawable.ic_launcher)
                    .b(true)
                    .c(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .d();
        }

        return displayOptions;
    }

    /**
     * Same as buildOptions, but all three image ids are R.drawable.ic_launcher and bitmaps use
     * RGB_565, which takes 2 bytes per pixel instead of 4 for ARGB_8888.
     */
    public static DisplayImageOptions buildDecodeOptions(BitmapFactory.Options decodeOpt)
    {
        ImageManager.logCacheCount();

        if (decodeOpt != null)
        {
            displayOptions = new DisplayImageOptions.Builder()
                    .b(R.drawable.ic_launcher)
                    .c(R.drawable.ic_launcher)
                    .d(R.drawable.ic_launcher)
                    .b(true)
                    .c(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .decodingOptions(decodeOpt)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .d();
        }
        else
        {
            displayOptions = new DisplayImageOptions.Builder()
                    .b(R.drawable.ic_launcher)
                    .c(R.drawable.ic_launcher)
                    .d(R.drawable.ic_launcher)
                    .b(true)
                    .c(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .d();
        }

        return displayOptions;
    }

    /**
     * Goes through ImageLoader.getInstance() rather than the imageLoader field.
     */
    public static void clearCache() {
        ImageLoader.getInstance()
                .f();
        ImageLoader.getInstance()
                .d();
    }

    public static void logCacheCount()
    {
        Collection cache = ImageLoader.getInstance()
                .c()
                .a();
        int couCount = cache.size();

        // Logs through SDKApplication.appContext, not a passed context.
        LogWriter.log(SDKApplication.appContext, "ImageManager","===>cache count:"+couCount, true);
    }
}
