/*
 * Full-screen viewer for one image. The Image parcel and the screen title arrive as Intent extras,
 * and Glide loads the image's URL into a zoomable TouchImageView. A logo placeholder is shown
 * while the image loads. The image field is read in inicializarVariables and used in
 * instanciarAsignarIGU.
 */
package omsv.luxorservices.appclient;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brirolin.appconfig.annotations.XMLReference;

import luxor.lansadex.library.entities.Image;
import luxor.lansadex.library.utils.TouchImageView;

import omsv.luxorservices.appclient.base.SesionActivity;

public class VisorImagenActivity extends SesionActivity {
    public static final String key_titulo_pantalla = "key_titulo_pantalla";
    public static final String key_image = "key_image";
    @XMLReference(idRes = R.id.appbar)
    private Toolbar toolbar;

    @XMLReference(idRes = R.id.img_pagina)
    private TouchImageView touchImageView;

    private Image image;

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        this.image = getIntent().getParcelableExtra(key_image);
    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        setToolbar(toolbar);
        // The screen title comes from the key_titulo_pantalla extra.
        getSupportActionBar().setTitle(getIntent().getStringExtra(key_titulo_pantalla));

        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk,
        // so reopening the same URL can skip the network.
        Glide.with(this).load(image.getUrl()).placeholder(R.drawable.ic_logo_colores)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(touchImageView);
    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_visor_imagen;
    }
}
