/*
 * Media picker screen: instanciarAsignarIGU sets up the toolbar and grid, then loads media at once
 * or first asks for READ_EXTERNAL_STORAGE and loads in the permission callback. cargarMedia
 * rebuilds the shared galleryMedia list from MediaStore, sorts it and refreshes the anonymous
 * adapter, which draws each entry as a square thumbnail with a duration label on videos. A tap
 * returns that single entry and finishes the screen.
 */
package com.lansadex.gallerymodule;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.annotations.XMLReference;
import com.lansadex.gallerymodule.model.GalleryMedia;
import com.lansadex.gallerymodule.utils.ImageUtils;
import com.lansadex.gallerymodule.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import luxor.lansadex.library.R;
import luxor.lansadex.library.base.BaseSTActivity;

/**
 * Picker of the device's images (and videos when KEY_SHOW_VIDEOS), newest first. A tap answers
 * RESULT_OK with the picked item in an ArrayList under RESULT_GALLERY_MEDIA_LIST.
 */
public class GalleryActivity extends BaseSTActivity implements IGalleryActivity {

    public static final String KEY_SHOW_VIDEOS = "show_videos";
    /**
     * Read as a colour resource id; 0, the default, keeps the layout's toolbar colour.
     */
    public static final String KEY_COLOR = "color";
    public static final String RESULT_GALLERY_MEDIA_LIST = "result_gallery_media_list";
    /**
     * Lets onRequestPermissionsResult recognise this screen's own storage request.
     */
    private static final int REQUEST_READ_STORAGE = 31;

    @XMLReference(idRes = R.id.gallery_toolbar)
    private Toolbar toolbar;
    @XMLReference(idRes = R.id.gallery_grid)
    private GridView grdMedia;
    @XMLReference(idRes = R.id.gallery_empty)
    private TextView lblVacio;

    /**
     * Shared by the adapter, the loader, the click handler and getGalleryMedia; cargarMedia clears
     * and refills it, so positions hold only until the next load.
     */
    private final List<GalleryMedia> galleryMedia = new ArrayList<GalleryMedia>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return galleryMedia.size();
        }

        @Override
        public Object getItem(int position) {
            return galleryMedia.get(position);
        }

        @Override
        public long getItemId(int position) {
            return galleryMedia.get(position).id();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The grid's column width once it is laid out, otherwise 110 dp, e.g. 330 px at
            // density 3.
            int lado = grdMedia.getColumnWidth() > 0 ? grdMedia.getColumnWidth() : Utils.dpToPx(GalleryActivity.this, 110);
            // A recycled cell was built by this method, so its children sit at fixed indexes: 0
            // the image, 1 the duration label.
            FrameLayout celda = (FrameLayout) convertView;
            if (celda == null) {
                celda = new FrameLayout(GalleryActivity.this);
                ImageView imagen = new ImageView(GalleryActivity.this);
                imagen.setScaleType(ImageView.ScaleType.CENTER_CROP);
                celda.addView(imagen, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView duracion = new TextView(GalleryActivity.this);
                duracion.setTextColor(0xFFFFFFFF);
                duracion.setBackgroundColor(0x88000000);
                celda.addView(duracion, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            }
            // Reset on every call, recycled cells included, so the height follows the current
            // column width and the cell stays square.
            celda.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lado));
            GalleryMedia media = galleryMedia.get(position);
            ImageUtils.loadImageFromUri(GalleryActivity.this, media.mediaUri(), (ImageView) celda.getChildAt(0), lado, lado);
            TextView duracion = (TextView) celda.getChildAt(1);
            duracion.setText(media.isVideo() ? TimeUtils.getTimeFromVideoDuration(media.duration()) : "");
            // Text and visibility are set in both cases because a recycled cell may last have
            // shown a video.
            duracion.setVisibility(media.isVideo() ? View.VISIBLE : View.GONE);
            return celda;
        }
    };

    @Override
    protected int getResLayout() {
        return R.layout.gallery_activity;
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        setToolbar(toolbar);
        getSupportActionBar().setTitle("Galería");
        // 0 means no colour was passed; any other value goes through ContextCompat.getColor as a
        // resource id, not as a colour value.
        int color = getIntent().getIntExtra(KEY_COLOR, 0);
        if (color != 0) toolbar.setBackgroundColor(ContextCompat.getColor(this, color));
        grdMedia.setAdapter(adapter);
        grdMedia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Even a single pick is sent as an ArrayList, since putParcelableArrayListExtra
                // takes a list.
                ArrayList<GalleryMedia> seleccion = new ArrayList<GalleryMedia>();
                seleccion.add(galleryMedia.get(position));
                Intent data = new Intent();
                data.putParcelableArrayListExtra(RESULT_GALLERY_MEDIA_LIST, seleccion);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Without the permission, loading waits for onRequestPermissionsResult.
        if (Utils.checkPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            cargarMedia();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_STORAGE) {
            // An empty grantResults means the request was cancelled; that, like a denial, only
            // shows the empty label.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cargarMedia();
            } else {
                showView(lblVacio);
            }
        }
    }

    private void cargarMedia() {
        // Clearing first keeps a repeated load from doubling the entries.
        galleryMedia.clear();
        cargarMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        if (getIntent().getBooleanExtra(KEY_SHOW_VIDEOS, false)) {
            cargarMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        }
        // Images and videos are merged into one order, GalleryMedia's natural ordering.
        Collections.sort(galleryMedia);
        adapter.notifyDataSetChanged();
        if (galleryMedia.isEmpty()) showView(lblVacio);
        else hideView(lblVacio);
    }

    /**
     * Adds the rows of one MediaStore table; mediaUri is the file path.
     */
    private void cargarMedia(Uri tabla, boolean video) {
        // The loop reads columns by index, so this order matters: 0 id, 1 path, 2 MIME type, 3
        // date taken, and for videos 4 duration.
        String[] columnas = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.Video.VideoColumns.DATE_TAKEN, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.Images.ImageColumns.DATE_TAKEN};
        Cursor cursor = getContentResolver().query(tabla, columnas, null, null, null);
        // A null cursor skips this table and leaves the list as it is.
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows without a file path are dropped.
                if (path == null) continue;
                // A missing MIME type falls back to the wildcard of the table's kind.
                String mimeType = cursor.getString(2) != null ? cursor.getString(2) : (video ? "video/*" : "image/*");
                // Images pass 0 where videos pass their duration column.
                galleryMedia.add(GalleryMedia.create(cursor.getLong(0), path, mimeType, video ? cursor.getLong(4) : 0, cursor.getLong(3)));
            }
        } finally {
            // Runs even if reading a row throws, so the cursor is always closed.
            cursor.close();
        }
    }

    @Override
    public List<GalleryMedia> getGalleryMedia() {
        // The live list, not a copy: it changes on each reload.
        return galleryMedia;
    }
}
