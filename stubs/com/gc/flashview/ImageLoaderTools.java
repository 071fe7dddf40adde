// Stand-in for FlashView's com.gc.flashview.ImageLoaderTools (FlashView is not served): a small
// working wrapper over Universal Image Loader 1.9.5 that sets UIL up itself when nobody has.
package com.gc.flashview;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderTools {

    private static ImageLoaderTools instance;

    private final ImageLoader imageLoader;
    private final DisplayImageOptions options;

    private ImageLoaderTools(Context context) {
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    public static synchronized ImageLoaderTools getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderTools(context);
        }
        return instance;
    }

    public void displayImage(String url, ImageView imageView) {
        imageLoader.displayImage(url, imageView, options);
    }

    public void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
        imageLoader.displayImage(url, imageView, options, listener);
    }

    /** Clears UIL's memory and disk caches. */
    public void clearCache() {
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
    }
}
