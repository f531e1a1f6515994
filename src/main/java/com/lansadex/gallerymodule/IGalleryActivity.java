/*
 * Extends the base activity interface with a single method that returns a list of gallery media.
 */
package com.lansadex.gallerymodule;

import com.lansadex.gallerymodule.model.GalleryMedia;
import com.brirolin.appconfig.base.IBaseActivity;

import java.util.List;

public interface IGalleryActivity extends IBaseActivity {

    List<GalleryMedia> getGalleryMedia();
}
