package com.brirolin.appconfig;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image of a "loading" row with a light band sweeping over it, left to right
 * (MASK_HORIZONTAL) or top to bottom (MASK_VERTICAL).
 */
public class LoadingImageView extends AppCompatImageView {

    public static final int MASK_HORIZONTAL = 0;
    public static final int MASK_VERTICAL = 1;
    private static final long PERIODO = 1500;

    private final Paint paint = new Paint();
    private int maskOrientation = MASK_HORIZONTAL;

    public LoadingImageView(Context context) {
        super(context);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskOrientation(int maskOrientation) {
        this.maskOrientation = maskOrientation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int largo = maskOrientation == MASK_VERTICAL ? getHeight() : getWidth();
        if (largo == 0) return;
        // The band starts one band before the view and leaves it at the end of each period.
        float banda = largo / 3f;
        float inicio = -banda + (largo + banda) * (SystemClock.uptimeMillis() % PERIODO) / PERIODO;
        int[] colores = {Color.TRANSPARENT, 0x88FFFFFF, Color.TRANSPARENT};
        paint.setShader(maskOrientation == MASK_VERTICAL
                ? new LinearGradient(0, inicio, 0, inicio + banda, colores, null, Shader.TileMode.CLAMP)
                : new LinearGradient(inicio, 0, inicio + banda, 0, colores, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (isShown()) postInvalidateOnAnimation();
    }
}
