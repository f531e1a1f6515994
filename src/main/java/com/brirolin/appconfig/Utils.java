package com.brirolin.appconfig;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.OnClickReflect;
import com.brirolin.appconfig.annotations.OnLongClick;
import com.brirolin.appconfig.annotations.OnLongClickReflect;
import com.brirolin.appconfig.annotations.TipoLetra;
import com.brirolin.appconfig.annotations.XMLReference;
import com.brirolin.appconfig.base.BaseActivity;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers: reflective view binding of the annotations, text, dates, sizes, bitmaps and the
 * call / message / share intents.
 */
public class Utils {

    private static final String TAG = "Utils";

    /**
     * Date format of the server, the same one ApiClient's Gson uses.
     */
    public static final String FORMATO_FECHA_HORA = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Whatever applies the fonts to the views bound through XMLReference.
     */
    public interface FontProvoder {
        void setBoldTypeFace(TextView... textViews);

        void setRegularTypeFace(TextView... textViews);
    }

    /**
     * Every field of holder (its superclasses included) marked with XMLReference gets the view
     * root.findViewById(idRes); a TextView also gets the font named by tipo. Ids not found in
     * root leave the field as it is.
     */
    public static void asignarXMLResourceToHolderView(Context context, FontProvoder fontProvoder, Object holder, View root) {
        if (holder == null || root == null) return;
        for (Class<?> clazz : clasesPropias(holder.getClass())) {
            for (Field field : clazz.getDeclaredFields()) {
                XMLReference reference = field.getAnnotation(XMLReference.class);
                if (reference == null) continue;
                View view = root.findViewById(reference.idRes());
                if (view == null) continue;
                try {
                    field.setAccessible(true);
                    field.set(holder, view);
                } catch (Exception e) {
                    Log.e(TAG, "XMLReference " + field.getName(), e);
                    continue;
                }
                if (view instanceof TextView && fontProvoder != null) {
                    TextView textView = (TextView) view;
                    if (reference.tipo() == TipoLetra.BOLD) {
                        fontProvoder.setBoldTypeFace(textView);
                    } else if (reference.tipo() == TipoLetra.LIGTH && fontProvoder instanceof BaseActivity) {
                        ((BaseActivity) fontProvoder).setLigthTypeFace(textView);
                    } else {
                        fontProvoder.setRegularTypeFace(textView);
                    }
                }
            }
        }
    }

    /**
     * Each method of target marked with OnClick(idRes) becomes the click of that view; the
     * method must be public and take one View (see OnClickReflect).
     */
    public static void asignarOnClicksListerner(Context context, Object target, View root) {
        if (target == null || root == null) return;
        for (Class<?> clazz : clasesPropias(target.getClass())) {
            for (Method method : clazz.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) continue;
                View view = root.findViewById(onClick.idRes());
                if (view != null) view.setOnClickListener(new OnClickReflect(method.getName(), target));
            }
        }
    }

    public static void asignarOnLongsClicksListerner(Context context, Object target, View root) {
        if (target == null || root == null) return;
        for (Class<?> clazz : clasesPropias(target.getClass())) {
            for (Method method : clazz.getDeclaredMethods()) {
                OnLongClick onLongClick = method.getAnnotation(OnLongClick.class);
                if (onLongClick == null) continue;
                View view = root.findViewById(onLongClick.idRes());
                if (view != null) view.setOnLongClickListener(new OnLongClickReflect(method.getName(), target));
            }
        }
    }

    /**
     * The class chain up to the first framework class, superclasses first, so that a subclass
     * binding the same id wins.
     */
    private static List<Class<?>> clasesPropias(Class<?> clazz) {
        List<Class<?>> clases = new ArrayList<Class<?>>();
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) break;
            clases.add(0, c);
        }
        return clases;
    }

    /**
     * Whitespace-only text counts as empty.
     */
    public static boolean isNotNullEmpty(CharSequence text) {
        return text != null && !text.toString().trim().equals("");
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return !isNotNullEmpty(text);
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Two decimals with a point, e.g. 12.5 gives "12.50"; null gives "".
     */
    public static String doubleToStringFormater(Double value) {
        if (value == null) return "";
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float pxFromDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * True only when every permission is granted.
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls the number; false, with no call, while CALL_PHONE is not granted.
     */
    public static boolean llamarTelefono(Activity activity, String telefono) {
        if (!checkPermissions(activity, Manifest.permission.CALL_PHONE)) {
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telefono)));
        return true;
    }

    /**
     * Opens a WhatsApp chat with the number (digits only) and the text already written.
     */
    public static void abrirWhatsApp(Activity activity, String telefono, String texto) {
        String numero = telefono == null ? "" : telefono.replaceAll("[^0-9]", "");
        Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + numero + "&text=" + Uri.encode(texto == null ? "" : texto));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Opens the SMS application on a message to the number.
     */
    public static void enviarMensaje(Activity activity, String telefono) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + telefono)));
    }

    public static void share(Activity activity, String url, String appName, String texto) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, texto + " " + url);
        activity.startActivity(Intent.createChooser(intent, appName));
    }

    public static String getDate(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
    }

    public static String getTime(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * Date in the server format; null stays null.
     */
    public static String getDateTime(Date date) {
        return date == null ? null : new SimpleDateFormat(FORMATO_FECHA_HORA, Locale.US).format(date);
    }

    public static Date getDateTime(String date) throws ParseException {
        return date == null ? null : new SimpleDateFormat(FORMATO_FECHA_HORA, Locale.US).parse(date);
    }

    /**
     * A duration in milliseconds written with the pattern, e.g. 65000 and "mm:ss" give "01:05".
     */
    public static String millisToStringFormat(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /**
     * Seconds as text: "45 seg", "12 min", "1 h 5 min".
     */
    public static String getTiempoString(int segundos) {
        if (segundos < 60) return segundos + " seg";
        int minutos = segundos / 60;
        if (minutos < 60) return minutos + " min";
        return (minutos / 60) + " h " + (minutos % 60) + " min";
    }

    /**
     * Meters as text: "850 m" or, from a kilometre on, "1.2 km".
     */
    public static String getDistanciaString(float metros) {
        if (metros < 1000) return Math.round(metros) + " m";
        return String.format(Locale.US, "%.1f km", metros / 1000f);
    }

    public static GsonBuilder getGsonBuilder() {
        return new GsonBuilder().setDateFormat(FORMATO_FECHA_HORA);
    }

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String md5(String texto) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(texto.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return stream.toByteArray();
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Value of the static field name of an R class, e.g. ("ic_logo", R.drawable.class); 0 when
     * there is none.
     */
    public static int getResId(String name, Class<?> rClass) {
        try {
            return rClass.getField(name).getInt(null);
        } catch (Exception e) {
            Log.e(TAG, "getResId " + name, e);
            return 0;
        }
    }

    /**
     * The asset file as UTF-8 text, null when it cannot be read.
     */
    public static String loadJSONFromAsset(Context context, String path) {
        try {
            InputStream is = context.getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            is.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "loadJSONFromAsset " + path, e);
            return null;
        }
    }

    /**
     * Id unique to this device and moment: prefix + ANDROID_ID + current millis.
     */
    public static String idGenerado(Context context, String prefijo) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return prefijo + device + System.currentTimeMillis();
    }

    /**
     * Gives a ListView inside a scrolling parent the height of all its rows.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
