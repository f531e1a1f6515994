/*
 * Shows a bitmap fitted and centred in the view, with a frame of the crop ratio drawn over it and
 * the area outside the frame dimmed. A caller sets the bitmap, may rotate it in quarter turns and
 * then asks for the crop. The bitmap is cut from the rotated pixels, not from the view, so the cut
 * has the frame's ratio at full resolution.
 */
package luxor.lansadex.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted in the view with a centred crop frame of the chosen ratio (the rest is
 * dimmed). rotateImage turns the bitmap; getCroppedBitmap returns the centred crop of the
 * rotated bitmap, as large as the ratio allows.
 */
public class CropImageView extends ImageView {

    /**
     * Width-to-height ratio of the crop frame; cropRect scales the rect by height / width.
     */
    public enum CropMode {
        RATIO_1_1(1, 1);

        final int width;
        final int height;

        CropMode(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Step added to the current rotation on each rotateImage call.
     */
    public enum RotateDegrees {
        ROTATE_90D(90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private CropMode cropMode = CropMode.RATIO_1_1;
    /**
     * Bitmap as last set; each rotation starts from it, so rotations never compound resampling.
     */
    private Bitmap original;
    private Bitmap rotated;
    /**
     * Total rotation applied to original, kept in the range 0 to 359.
     */
    private int degrees;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(0xFFFFFFFF);
        dimPaint.setColor(0xAA000000);
    }

    public void setCropMode(CropMode cropMode) {
        this.cropMode = cropMode;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap;
        // A new bitmap resets the rotation, so rotated and degrees always describe the bitmap now
        // shown.
        degrees = 0;
        rotated = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void rotateImage(RotateDegrees rotateDegrees) {
        if (original == null)
            return;
        // The angle is cumulative, e.g. four 90 degree steps give 360 % 360 = 0, which shows the
        // original again.
        degrees = (degrees + rotateDegrees.degrees) % 360;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        rotated = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
        super.setImageBitmap(rotated);
    }

    public Bitmap getCroppedBitmap() {
        if (rotated == null)
            return null;
        // The rect is in the rotated bitmap's own pixels, so the cut does not depend on the view's
        // size or scale.
        RectF crop = cropRect(rotated.getWidth(), rotated.getHeight());
        return Bitmap.createBitmap(rotated, Math.round(crop.left), Math.round(crop.top),
                Math.round(crop.width()), Math.round(crop.height()));
    }

    /** The largest rect of the crop ratio centred in a width x height area. */
    private RectF cropRect(float width, float height) {
        // Tries the full width first and falls back to the full height, e.g. for a 400x300 area at
        // 1:1 this gives h=400>300, so 300x300 at left 50, top 0.
        float w = width;
        float h = w * cropMode.height / cropMode.width;
        if (h > height) {
            h = height;
            w = h * cropMode.width / cropMode.height;
        }
        float left = (width - w) / 2;
        float top = (height - h) / 2;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null)
            return;
        // Maps the drawable's bounds through the fit-centre matrix to find where the image lies on
        // screen.
        RectF image = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        getImageMatrix().mapRect(image);
        // The image matrix works in the content area, so padding is added to get canvas
        // coordinates.
        image.offset(getPaddingLeft(), getPaddingTop());
        RectF crop = cropRect(image.width(), image.height());
        crop.offset(image.left, image.top);
        Path outside = new Path();
        // With even-odd filling, points inside both rects are left out, so only the part outside
        // the crop frame is dimmed.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(image, Path.Direction.CW);
        outside.addRect(crop, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(crop, framePaint);
    }
}
