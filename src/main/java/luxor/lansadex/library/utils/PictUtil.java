package luxor.lansadex.library.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Tinted and resized images for map markers and icons. Tinting keeps the image's shape (alpha)
 * and paints it in one colour.
 */
public class PictUtil {

    /** The drawable drawn at width x height pixels, tinted, as a marker icon. */
    public static BitmapDescriptor buildBitmapDescriptor(Context context, int drawableRes, int color, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes).mutate();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        drawable.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static Bitmap tintImage(Bitmap bitmap, int color) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /** The icon drawn centred over the pin, on a copy of the pin's size. */
    public static Bitmap mergeToPin(Bitmap pin, Bitmap icon) {
        Bitmap result = Bitmap.createBitmap(pin.getWidth(), pin.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(pin, 0, 0, null);
        canvas.drawBitmap(icon, (pin.getWidth() - icon.getWidth()) / 2f, (pin.getHeight() - icon.getHeight()) / 2f, null);
        return result;
    }

    public static void tintImageView(ImageView imageView, int color) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void tintImageView(Activity activity, int imageViewId, int color) {
        tintImageView((ImageView) activity.findViewById(imageViewId), color);
    }
}
