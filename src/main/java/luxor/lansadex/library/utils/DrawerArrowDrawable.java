package luxor.lansadex.library.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Hamburger icon that morphs into a back arrow. setParameter(0) draws the three bars and
 * setParameter(1) the arrow; while morphing the icon turns half a circle, clockwise when opening
 * and on round the same way when closing (setFlip(true) once fully open).
 */
public class DrawerArrowDrawable extends Drawable {
    /** Bars of the hamburger and of the arrow (pointing right), as x1, y1, x2, y2 on a 24 unit grid. */
    private static final float[][] BARS = {{3, 6, 21, 6}, {3, 12, 21, 12}, {3, 18, 21, 18}};
    private static final float[][] ARROW = {{13, 4, 21, 12}, {3, 12, 21, 12}, {13, 20, 21, 12}};
    private static final float SIZE = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float parameter;
    private boolean flip;

    public DrawerArrowDrawable(Resources resources) {
        float density = resources.getDisplayMetrics().density;
        size = Math.round(SIZE * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xFF000000);
    }

    public void setStrokeColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
        invalidateSelf();
    }

    public void setParameter(float parameter) {
        this.parameter = Math.max(0f, Math.min(1f, parameter));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float scale = Math.min(bounds.width(), bounds.height()) / SIZE;
        if (scale <= 0)
            return;
        canvas.save();
        canvas.translate(bounds.centerX() - SIZE * scale / 2, bounds.centerY() - SIZE * scale / 2);
        canvas.scale(scale, scale);
        float degrees = flip ? 360 - 180 * parameter : 180 * parameter;
        canvas.rotate(degrees, SIZE / 2, SIZE / 2);
        float strokeWidth = paint.getStrokeWidth();
        paint.setStrokeWidth(strokeWidth / scale);
        for (int i = 0; i < BARS.length; i++) {
            float[] p = new float[4];
            for (int j = 0; j < 4; j++)
                p[j] = BARS[i][j] + (ARROW[i][j] - BARS[i][j]) * parameter;
            canvas.drawLine(p[0], p[1], p[2], p[3], paint);
        }
        paint.setStrokeWidth(strokeWidth);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
