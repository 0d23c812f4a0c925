/*
 * Configures the global ImageLoader with a frequency-limited memory cache and an unlimited disk
 * cache in an app-owned cache directory. It also builds display options that show placeholder
 * drawables and scale images exactly. getImageLoader runs init lazily on first use. The option
 * builders and clearCache reach the loader through ImageLoader.getInstance() and depend on the
 * configuration that init installs; the builders do so through logCacheCount. Each builder
 * overwrites the shared static displayOptions and returns it.
 */
package com.solnoro.sdk.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.calverix.loveforhome.merchant.R;
import com.solnoro.sdk.app.SDKApplication;
import com.solnoro.sdk.config.AppConfig;
import com.solnoro.sdk.util.LogWriter;

import java.io.File;
import java.util.Collection;

public class ImageManager {
    private static ImageLoader imageLoader;
    private static DisplayImageOptions displayOptions;
    /**
     * Relative path; StorageUtils.getOwnCacheDirectory in init turns it into the real directory
     * used by the disk cache.
     */
    private static String cacheDir = "northwind/image/cache";

    /**
     * imageLoader is assigned only after the configuration is built, so getImageLoader keeps
     * calling init until one call gets that far.
     */
    public static void init(Context context){
        File cacheFile = StorageUtils.getOwnCacheDirectory(context, cacheDir);
        // These become the defaults for any display call made without its own options: images are
        // kept in both memory and disk cache.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .build();
        // The sizes work out to 20 * 1024 * 1024 = 20,971,520 and 100 * 1024 * 1024 =
        // 104,857,600. Tasks are queued LIFO, so the most recent request is processed first.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new UsingFreqLimitedMemoryCache(AppConfig.MEMORY_CACHE_SIZE))
                .memoryCacheSize(AppConfig.MEMORY_CACHE_SIZE)
                .diskCacheSize(AppConfig.DISK_CACHE_SIZE)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileCount(100 * 1024 * 1024)
                .diskCache(new UnlimitedDiskCache(cacheFile))
                .threadPriority(3)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(configuration);
    }

    /**
     * The context matters only on the first call, when imageLoader is still null; later calls
     * return the same loader and ignore it.
     */
    public static ImageLoader getImageLoader(Context context){
        if (imageLoader == null){
            init(context);
        }

        return imageLoader;
    }

    /**
     * Each null resource id falls back to R.drawable.ic_launcher. For example, buildOptions(null,
     * null, null, R.drawable.x) shows ic_launcher while loading and for an empty URI, shows x on
     * failure, and uses default decoding. A non-null decodeOpt is the only difference between the
     * two branches.
     */
    public static DisplayImageOptions buildOptions(BitmapFactory.Options decodeOpt, Integer loadImg,
                                                 Integer emptyUriImg, Integer failImg){
        // Both builders log the cache count first, which reads the loader's memory cache, so init
        // must already have run.
        ImageManager.logCacheCount();

        if (decodeOpt != null){
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(loadImg != null ? loadImg : R.drawable.ic_launcher)
                    .showImageForEmptyUri(emptyUriImg != null ? emptyUriImg : R.drawable.ic_launcher)
                    .showImageOnFail(failImg != null ? failImg : R.drawable.ic_launcher)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .decodingOptions(decodeOpt)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .build();
        }else{
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(loadImg != null ? loadImg : R.drawable.ic_launcher)
                    .showImageForEmptyUri(emptyUriImg != null ? emptyUriImg : R.drawable.ic_launcher)
                    .showImageOnFail(failImg != null ? failImg : R.drawable.ic_launcher)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .build();
        }

        return displayOptions;
    }

    /**
     * Fixed ic_launcher placeholders, plus RGB_565, which stores 2 bytes per pixel instead of the
     * 4 of ARGB_8888. A 1000 by 1000 bitmap then takes about 2,000,000 bytes rather than
     * 4,000,000.
     */
    public static DisplayImageOptions buildDecodeOptions(BitmapFactory.Options decodeOpt)
    {
        ImageManager.logCacheCount();

        if (decodeOpt != null)
        {
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_launcher)
                    .showImageForEmptyUri(R.drawable.ic_launcher)
                    .showImageOnFail(R.drawable.ic_launcher)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .decodingOptions(decodeOpt)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .build();
        }
        else
        {
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_launcher)
                    .showImageForEmptyUri(R.drawable.ic_launcher)
                    .showImageOnFail(R.drawable.ic_launcher)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .build();
        }

        return displayOptions;
    }

    /**
     * Clears the disk cache and then the memory cache of the global loader, so both caches start
     * empty again.
     */
    public static void clearCache() {
        ImageLoader.getInstance()
                .clearDiskCache();
        ImageLoader.getInstance()
                .clearMemoryCache();
    }

    public static void logCacheCount()
    {
        Collection keys = ImageLoader.getInstance()
                .getMemoryCache()
                .keys();
        // Counts memory-cache entries, not bytes held.
        int cacheCount = keys.size();

        LogWriter.log(SDKApplication.appContext, "ImageManager","===>cache count:"+cacheCount, true);
    }
}
