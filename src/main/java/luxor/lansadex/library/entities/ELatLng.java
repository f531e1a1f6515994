/*
 * Holds a latitude and longitude pair of doubles. The pair can travel in an Android Parcel, be
 * parsed by Gson through the Type tokens, and be turned into a Maps LatLng.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ELatLng implements Parcelable {
    private double nLat;
    private double nLng;

    /**
     * Leaves both coordinates at 0.0.
     */
    public ELatLng(){}
    public ELatLng(double nLat, double nLng) {
        this.nLat = nLat;
        this.nLng = nLng;
    }

    public double getnLat() {
        return nLat;
    }

    public void setnLat(double nLat) {
        this.nLat = nLat;
    }

    public double getnLng() {
        return nLng;
    }

    public void setnLng(double nLng) {
        this.nLng = nLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Latitude is written first and longitude second. ELatLng(Parcel) must read them in that
        // same order.
        dest.writeDouble(this.nLat);
        dest.writeDouble(this.nLng);
    }

    protected ELatLng(Parcel in) {
        this.nLat = in.readDouble();
        this.nLng = in.readDouble();
    }

    public static final Creator<ELatLng> CREATOR = new Creator<ELatLng>() {
        @Override
        public ELatLng createFromParcel(Parcel source) {
            return new ELatLng(source);
        }

        @Override
        public ELatLng[] newArray(int size) {
            return new ELatLng[size];
        }
    };

    /**
     * Each token captures the generic type in an anonymous subclass, so Gson can recover
     * List<ELatLng> despite type erasure.
     */
    public static Type getObjectType() {
        return new TypeToken<ELatLng>() {}.getType();
    }

    public static Type getListType() {
        return new TypeToken<List<ELatLng>>() {}.getType();
    }

    /**
     * Returns a new LatLng on each call, with latitude clamped and longitude normalized by LatLng
     * itself.
     */
    public LatLng getLatLng(){
        return new LatLng(nLat, nLng);
    }
}
