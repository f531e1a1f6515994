// Stand-in for Google Maps' GoogleMap (the real SDK needs Google Play services): keeps camera, markers and polylines in memory and calls the camera and marker listeners as a map does.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private final Runnable redraw = this::redraw;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), Projection.MIN_ZOOM);
    private boolean myLocationEnabled;
    private MapView view;

    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnMarkerClickListener markerClickListener;

    private boolean moving;
    private Runnable pendingAnimation;
    private CancelableCallback pendingCallback;
    private final Runnable idle = () -> {
        moving = false;
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    };

    private float downX, downY, lastX, lastY;
    private boolean dragging;

    GoogleMap() {
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection(camera);
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stores the flag: no location dot is drawn and no permission is checked, whereas the
        // real map throws SecurityException without location permission.
        myLocationEnabled = enabled;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, redraw);
        markers.add(marker);
        redraw();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, redraw);
        polylines.add(polyline);
        redraw();
        return polyline;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        markers.clear();
        polylines.clear();
        redraw();
    }

    /** Moves at once; move-started and idle follow on the main thread. */
    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        beginMove(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        setCamera(update.change.apply(camera, projection(camera)));
        endMove();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animate(update, callback, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** The animation is one step on the main thread: move, then onFinish, then idle. A newer move cancels it. */
    private void animate(final CameraUpdate update, final CancelableCallback callback, int reason) {
        cancelAnimation();
        beginMove(reason);
        pendingCallback = callback;
        pendingAnimation = () -> {
            pendingAnimation = null;
            pendingCallback = null;
            setCamera(update.change.apply(camera, projection(camera)));
            if (callback != null) callback.onFinish();
            endMove();
        };
        handler.post(pendingAnimation);
    }

    private void cancelAnimation() {
        if (pendingAnimation == null) return;
        handler.removeCallbacks(pendingAnimation);
        pendingAnimation = null;
        CancelableCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) callback.onCancel();
    }

    private void beginMove(final int reason) {
        handler.removeCallbacks(idle);
        if (!moving) {
            moving = true;
            handler.post(() -> {
                if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(reason);
            });
        }
    }

    private void endMove() {
        handler.removeCallbacks(idle);
        handler.post(idle);
    }

    private void setCamera(CameraPosition position) {
        camera = new CameraPosition(position.target, Projection.clampZoom(position.zoom));
        redraw();
    }

    void attach(MapView mapView) {
        view = mapView;
        redraw();
    }

    void detach(MapView mapView) {
        if (view == mapView) view = null;
    }

    void deliver(final OnMapReadyCallback callback) {
        handler.post(() -> callback.onMapReady(this));
    }

    Projection projection(CameraPosition position) {
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            return new Projection(position, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
        }
        // Not laid out yet: assume the map fills the screen.
        Resources resources = view != null ? view.getResources() : Resources.getSystem();
        return new Projection(position, resources.getDisplayMetrics().widthPixels,
                resources.getDisplayMetrics().heightPixels, resources.getDisplayMetrics().density);
    }

    private void redraw() {
        if (view != null) view.invalidate();
    }

    /** A drag pans the camera (a gesture); a tap on a marker clicks it. */
    boolean onTouch(MotionEvent event, float touchSlop, float markerRadius) {
        // Only one-finger panning and marker taps are handled; the real map also zooms on pinch
        // and double tap.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!uiSettings.isScrollGesturesEnabled()) return true;
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) < touchSlop) return true;
                if (!dragging) {
                    dragging = true;
                    cancelAnimation();
                    beginMove(OnCameraMoveStartedListener.REASON_GESTURE);
                }
                Projection projection = projection(camera);
                LatLng target = projection.fromScreen(view.getWidth() / 2.0 - (event.getX() - lastX),
                        view.getHeight() / 2.0 - (event.getY() - lastY));
                lastX = event.getX();
                lastY = event.getY();
                setCamera(new CameraPosition(target, camera.zoom));
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    endMove();
                } else {
                    Marker marker = markerAt(event.getX(), event.getY(), markerRadius);
                    if (marker != null) clickMarker(marker);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    endMove();
                }
                return true;
            default:
                return true;
        }
    }

    private Marker markerAt(float x, float y, float radius) {
        Projection projection = projection(camera);
        for (int i = markers.size() - 1; i >= 0; i--) {
            android.graphics.Point p = projection.toScreenLocation(markers.get(i).getPosition());
            // Icons hang above their point, so the hit area is centred a radius higher.
            if (Math.hypot(x - p.x, y - (p.y - radius)) <= radius * 1.5) return markers.get(i);
        }
        return null;
    }

    /** Without a listener, or when it returns false, the camera centres on the marker as a map does. */
    private void clickMarker(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
        // No info window opens here; the real map's default also shows one for a marker that has a
        // title.
        animate(CameraUpdateFactory.newLatLng(marker.getPosition()), null, OnCameraMoveStartedListener.REASON_API_ANIMATION);
    }
}
