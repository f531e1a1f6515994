/*
 * Span that applies a given typeface and an optional color resource both when text is measured and
 * when it is drawn. Bold or italic that the old typeface had but the new one lacks is imitated.
 */
package luxor.lansadex.library.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.core.content.ContextCompat;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface newType;
    /**
     * A color resource ID resolved through the context, not an ARGB value; null keeps the paint's
     * color.
     */
    private Integer color;
    private Context context;

    public CustomTypefaceSpan(Context context, String family, Typeface type, Integer color) {
        super(family);
        this.context = context;
        newType = type;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Measuring and drawing share one routine so measured widths match the drawn text.
        applyCustomTypeFace(context, ds, newType, color);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(context, paint, newType, color);
    }

    private static void applyCustomTypeFace(Context context, Paint paint, Typeface tf, Integer color) {
        if (color != null)
            paint.setColor(ContextCompat.getColor(context, color));

        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Style bits the old face had and the new one lacks; old BOLD_ITALIC (3) with new ITALIC
        // (2) gives 3 & ~2 = 1, so fake bold is applied.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to imitate italic.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }
}
