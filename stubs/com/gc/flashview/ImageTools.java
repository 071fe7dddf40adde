// Stand-in for FlashView's com.gc.flashview.ImageTools (FlashView is not served): loads a
// picture into an ImageView through Universal Image Loader (via ImageLoaderTools).
package com.gc.flashview;

import android.content.Context;
import android.widget.ImageView;

public class ImageTools {

    private static ImageTools instance;

    private final ImageLoaderTools loader;

    private ImageTools(Context context) {
        loader = ImageLoaderTools.getInstance(context);
    }

    public static synchronized ImageTools getInstance(Context context) {
        if (instance == null) {
            instance = new ImageTools(context);
        }
        return instance;
    }

    public void load(String url, ImageView imageView) {
        loader.displayImage(url, imageView);
    }
}
