/*
 * Loads an image into an ImageView through Glide, resized to the given width and height.
 */
package com.lansadex.gallerymodule.utils;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtils {

    private static final String TAG = "[ScreenUtils]";

    private ImageUtils() {
        /* Empty constructor */
    }

    /**
     * load Image form Uri in our imageView
     * **/
    public static void loadImageFromUri(Context context, String uri, ImageView ImageViews, int width, int height) {
        try {
            // Any exception thrown while building the request is logged and not passed to the
            // caller.
            Glide.with(context)
                    .load(uri)
                    .override(width, height)
                    .into(ImageViews);

        } catch (Exception e) {
            Log.e(TAG, "[loadImageFromUri]", e);
        }
    }
}
