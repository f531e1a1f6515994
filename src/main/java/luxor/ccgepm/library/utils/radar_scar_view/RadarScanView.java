/*
 * Draws a radar face and rotates a fading sweep over it. A Runnable that posts itself advances the
 * angle and invalidates the view, and onDraw reads that angle. The loop starts on attach and stops
 * on detach through the running flag and removeCallbacks, so it only runs while the view is in a
 * window.
 */
package luxor.ccgepm.library.utils.radar_scar_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar animation: three rings with a cross, and a sweep that turns once every two seconds while
 * the view is attached.
 */
public class RadarScanView extends View {
    private static final long PERIOD_MS = 2000;
    private static final long FRAME_MS = 16;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint radarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleColor = Color.parseColor("#A2A2A2");
    private int radarColor = Color.parseColor("#99A2A2A2");
    private float degrees;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Each frame adds 360 * 16 / 2000 = 2.88 degrees, so 125 frames make one turn; the
            // modulo keeps the angle in [0, 360).
            degrees = (degrees + 360f * FRAME_MS / PERIOD_MS) % 360f;
            invalidate();
            if (running)
                postDelayed(this, FRAME_MS);
        }
    };

    public RadarScanView(Context context) {
        this(context, null);
    }

    public RadarScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        radarPaint.setStyle(Paint.Style.FILL);
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setRadarColor(int radarColor) {
        this.radarColor = radarColor;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        // Removing the callback first keeps a repeated attach from running two loops at once,
        // which would double the speed.
        removeCallbacks(tick);
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the stroke width keeps the outer ring inside the view: a 200x100 px view at
        // density 2 gives radius 50 - 4 = 46.
        float radius = Math.min(cx, cy) - circlePaint.getStrokeWidth();
        // Nothing is drawn before layout (size 0) or when the view is too small for the stroke.
        if (radius <= 0)
            return;
        circlePaint.setColor(circleColor);
        for (int i = 1; i <= 3; i++)
            canvas.drawCircle(cx, cy, radius * i / 3f, circlePaint);
        canvas.drawLine(cx - radius, cy, cx + radius, cy, circlePaint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, circlePaint);

        // The sweep fades from transparent to the radar colour and ends at the leading edge.
        int transparent = radarColor & 0x00FFFFFF;
        // Clearing the alpha byte keeps the same RGB at zero opacity. The null positions array
        // spreads the two colours evenly from 0 degrees, and the canvas rotation moves the result
        // into place. The shader is rebuilt on each draw because the centre can change.
        radarPaint.setShader(new SweepGradient(cx, cy, new int[]{transparent, radarColor}, null));
        // save and restore confine the rotation to the sweep, so the rings and the cross stay
        // still.
        canvas.save();
        canvas.rotate(degrees, cx, cy);
        canvas.drawCircle(cx, cy, radius, radarPaint);
        canvas.restore();
    }
}
