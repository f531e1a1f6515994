package luxor.lansadex.library.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import luxor.lansadex.library.GlobalAppSTLib;

/**
 * Applies the application's Roboto typefaces (GlobalAppSTLib) to text views. Null views are
 * skipped, and nothing is applied while the typefaces are not loaded yet.
 */
public class LetraUtils {

    public static void setRegularTypeFace(TextView... textViews) {
        setTypeFace(GlobalAppSTLib.getRegular(), textViews);
    }

    public static void setBoldTypeFace(TextView... textViews) {
        setTypeFace(GlobalAppSTLib.getBold(), textViews);
    }

    public static void setLightTypeFace(TextView... textViews) {
        setTypeFace(GlobalAppSTLib.getLight(), textViews);
    }

    private static void setTypeFace(Typeface typeface, TextView... textViews) {
        if (typeface == null || textViews == null)
            return;
        for (TextView textView : textViews) {
            if (textView != null)
                textView.setTypeface(typeface);
        }
    }
}
