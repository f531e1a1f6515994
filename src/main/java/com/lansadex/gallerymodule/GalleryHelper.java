package com.lansadex.gallerymodule;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the Intent that opens GalleryActivity, which answers with the picked media.
 */
public class GalleryHelper {

    private boolean showVideos = true;
    private int color;

    public GalleryHelper setShowVideos(boolean showVideos) {
        this.showVideos = showVideos;
        return this;
    }

    /**
     * Colour resource of the gallery's toolbar.
     */
    public GalleryHelper setColor(int color) {
        this.color = color;
        return this;
    }

    public Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(GalleryActivity.KEY_SHOW_VIDEOS, showVideos);
        intent.putExtra(GalleryActivity.KEY_COLOR, color);
        return intent;
    }
}
