// Stand-in for Google Maps' Marker (the real SDK needs Google Play services): a marker kept in its map's memory and drawn as its icon or a dot.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

    private LatLng position;
    private BitmapDescriptor icon;
    private final Collection<Marker> layer;
    private final Runnable redraw;

    /** Made by GoogleMap.addMarker: the marker lives in the map's layer and asks the map to redraw on change. */
    public Marker(MarkerOptions options, Collection<Marker> layer, Runnable redraw) {
        if (options.getPosition() == null) throw new IllegalArgumentException("no position set");
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.layer = layer;
        this.redraw = redraw;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) throw new IllegalArgumentException("no position");
        this.position = position;
        redraw.run();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        redraw.run();
    }

    public void remove() {
        if (layer.remove(this)) redraw.run();
    }
}
