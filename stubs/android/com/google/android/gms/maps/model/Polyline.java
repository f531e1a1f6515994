// Stand-in for Google Maps' Polyline (the real SDK needs Google Play services): a line kept in its map's memory and drawn over it.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {

    private List<LatLng> points;
    private int color;
    private final float width;
    private final boolean visible;
    private final Collection<Polyline> layer;
    private final Runnable redraw;

    /** Made by GoogleMap.addPolyline: the line lives in the map's layer and asks the map to redraw on change. */
    public Polyline(PolylineOptions options, Collection<Polyline> layer, Runnable redraw) {
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
        this.visible = options.isVisible();
        this.layer = layer;
        this.redraw = redraw;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        redraw.run();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        redraw.run();
    }

    public float getWidth() {
        return width;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        if (layer.remove(this)) redraw.run();
    }
}
