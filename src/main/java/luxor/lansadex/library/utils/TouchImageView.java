/*
 * Shows an image that the user can pinch to zoom and drag to pan. The image is fitted and centred
 * whenever the drawable or the view size changes, which resets zoom to 1x. Scale gestures and
 * one-finger drags both edit one shared matrix, and each edit is followed by fixTranslation. That
 * keeps the image centred on any axis where it is smaller than the view, and keeps the view
 * covered on any axis where it is larger.
 */
package luxor.lansadex.library.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for full-screen photos: the image starts fitted and centred, pinching zooms it
 * between 1x and 4x around the fingers, and dragging pans it while it is larger than the view.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;

    /**
     * The one transform for fitting, zooming and panning; it is passed to setImageMatrix after
     * each change.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted size, kept between 1 and MAX_ZOOM by onScale.
     */
    private float zoom = 1f;
    private float lastX;
    private float lastY;
    /**
     * The pointer that drives panning, so a second finger does not make the image jump.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the factor so zoom stays in 1..4, e.g. at zoom 3 a factor of 1.5 becomes
                // 4/3 and zoom ends at 4.
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
                zoom *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress below is up to date when a move is
        // handled.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(activePointerId);
                // The tracked pointer may be absent from this event; the move is then ignored.
                if (index < 0)
                    break;
                float x = event.getX(index);
                float y = event.getY(index);
                // While pinching, the finger still moves but only the scale changes the matrix;
                // last position is updated so panning resumes without a jump.
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    fixTranslation();
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger takes over the drag.
                int up = event.getActionIndex();
                if (event.getPointerId(up) == activePointerId) {
                    // Another finger is still down, so index 1 exists when the lifted one is 0.
                    int next = up == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(next);
                    lastX = event.getX(next);
                    lastY = event.getY(next);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        return true;
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The matrix check is needed because ImageView's constructor can call setImageDrawable
        // before this class's field initialisers have run. Zero sizes before layout are skipped as
        // well, and onSizeChanged fits the image later.
        if (drawable == null || matrix == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
            return;
        // Uses the smaller of the two ratios so the whole image fits, e.g. a 2000x1000 image in a
        // 1000x1000 view gives 0.5 and a top offset of 250.
        float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * scale) / 2, (viewHeight - drawable.getIntrinsicHeight() * scale) / 2);
        zoom = 1f;
        setImageMatrix(matrix);
    }

    /** Centres the image on an axis where it is smaller than the view, else keeps the view covered. */
    private void fixTranslation() {
        Drawable drawable = getDrawable();
        if (drawable == null)
            return;
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The image rect, mapped to view coordinates, is shifted on each axis independently.
        matrix.postTranslate(offset(rect.left, rect.right, viewWidth), offset(rect.top, rect.bottom, viewHeight));
        setImageMatrix(matrix);
    }

    private static float offset(float start, float end, int size) {
        // Smaller than the view: centre it. For example size 1000, start 0, end 600 gives
        // (1000-600)/2-0 = 200. Larger: pull a gap at the start or end back to the edge. Already
        // covering: 0.
        if (end - start <= size)
            return (size - (end - start)) / 2 - start;
        if (start > 0)
            return -start;
        if (end < size)
            return size - end;
        return 0;
    }
}
