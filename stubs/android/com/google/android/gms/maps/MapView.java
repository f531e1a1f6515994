// Stand-in for Google Maps' MapView (the real SDK needs Google Play services): a plain map area that paints a background, its polylines and its markers.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

/**
 * Extends View, unlike the Google Maps SDK's MapView, which is a FrameLayout; it paints a plain
 * grid, polylines and markers in place of real map tiles.
 */
public class MapView extends View {

    private static final int BACKGROUND = 0xffe8e4d8;
    private static final int GRID = 0xffd3cec0;
    private static final int MARKER = 0xffd32f2f;

    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.map = new GoogleMap();
        this.density = getResources().getDisplayMetrics().density;
        map.attach(this);
    }

    MapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        this.density = getResources().getDisplayMetrics().density;
        map.attach(this);
    }

    /**
     * The saved-state bundle is ignored here, while the SDK's MapView restores map state from it.
     */
    public void onCreate(Bundle savedInstanceState) {
        map.attach(this);
    }

    /** onMapReady follows on the main thread. */
    public void getMapAsync(OnMapReadyCallback callback) {
        map.deliver(callback);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(GRID);
        float step = 64 * density;
        for (float x = step; x < getWidth(); x += step) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (float y = step; y < getHeight(); y += step) canvas.drawLine(0, y, getWidth(), y, paint);

        Projection projection = map.getProjection();
        for (Polyline line : map.polylines) {
            if (!line.isVisible() || line.getPoints().size() < 2) continue;
            Path path = new Path();
            boolean first = true;
            for (LatLng p : line.getPoints()) {
                Point s = projection.toScreenLocation(p);
                if (first) path.moveTo(s.x, s.y);
                else path.lineTo(s.x, s.y);
                first = false;
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            Point s = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap(getContext()) : null;
            if (icon != null) {
                canvas.drawBitmap(icon, s.x - icon.getWidth() / 2f, s.y - icon.getHeight(), null);
            } else {
                paint.setColor(MARKER);
                canvas.drawCircle(s.x, s.y, 6 * density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map.onTouch(event, 8 * density, 16 * density);
    }
}
