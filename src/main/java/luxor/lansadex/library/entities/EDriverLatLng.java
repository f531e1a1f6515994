/*
 * Carries one driver's map position, an optional angle, three vehicle display strings and the
 * driver id. It round-trips through an Android Parcel, with writeToParcel and the Parcel
 * constructor keeping one field order. It supplies Gson Type tokens for parsing a single object or
 * a list, and converts its coordinates to a Maps LatLng.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class EDriverLatLng implements Parcelable {
    private double nLat;
    private double nLng;
    /**
     * Boxed, so it may be null. The parcel marks presence with a flag byte before the float.
     */
    private Float nAngle;
    private String sVehicleColor;
    private String sVehicleMapIcon;
    private String sVehicleMapIconThumb;
    private long nDriverId;

    /**
     * Leaves both coordinates at 0.0, the angle and strings null, and nDriverId 0.
     */
    public EDriverLatLng(){    }
    public EDriverLatLng(double lat, double lng) {
        this.nLat = lat;
        this.nLng = lng;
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

    public Float getnAngle() {
        return nAngle;
    }

    public void setnAngle(Float nAngle) {
        this.nAngle = nAngle;
    }

    public void setsVehicleColor(String sVehicleColor) {
        this.sVehicleColor = sVehicleColor;
    }

    public void setsVehicleMapIcon(String sVehicleMapIcon) {
        this.sVehicleMapIcon = sVehicleMapIcon;
    }

    public void setsVehicleMapIconThumb(String sVehicleMapIconThumb) {
        this.sVehicleMapIconThumb = sVehicleMapIconThumb;
    }

    public long getnDriverId() {
        return nDriverId;
    }

    public void setnDriverId(long nDriverId) {
        this.nDriverId = nDriverId;
    }

    public String getsVehicleColor() {
        return sVehicleColor;
    }

    public String getsVehicleMapIcon() {
        return sVehicleMapIcon;
    }

    public String getsVehicleMapIconThumb() {
        return sVehicleMapIconThumb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.nLat);
        dest.writeDouble(this.nLng);
        // Example: nAngle = 90.5f writes byte 1 and then the float 90.5, while null writes only
        // byte 0.
        if (this.nAngle == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.nAngle);
        }
        dest.writeString(this.sVehicleColor);
        dest.writeString(this.sVehicleMapIcon);
        dest.writeString(this.sVehicleMapIconThumb);
        dest.writeLong(this.nDriverId);
    }

    /**
     * Reads in the same order writeToParcel writes, and restores nAngle as null when the flag byte
     * is 0.
     */
    protected EDriverLatLng(Parcel in) {
        this.nLat = in.readDouble();
        this.nLng = in.readDouble();
        if (in.readByte() == 0) {
            this.nAngle = null;
        } else {
            this.nAngle = in.readFloat();
        }
        this.sVehicleColor = in.readString();
        this.sVehicleMapIcon = in.readString();
        this.sVehicleMapIconThumb = in.readString();
        this.nDriverId = in.readLong();
    }

    public static final Parcelable.Creator<EDriverLatLng> CREATOR = new Parcelable.Creator<EDriverLatLng>() {
        @Override
        public EDriverLatLng createFromParcel(Parcel source) {
            return new EDriverLatLng(source);
        }

        @Override
        public EDriverLatLng[] newArray(int size) {
            return new EDriverLatLng[size];
        }
    };

    /**
     * The anonymous TypeToken subclass captures the generic type at compile time. Gson can then
     * recover List<EDriverLatLng> despite type erasure. A new token is built on each call.
     */
    public static Type getObjectType() {
        return new TypeToken<EDriverLatLng>() {}.getType();
    }

    public static Type getListType() {
        return new TypeToken<List<EDriverLatLng>>() {}.getType();
    }

    /**
     * Builds a new LatLng on each call. LatLng clamps latitude to [-90, 90] and normalizes
     * longitude into [-180, 180), so an nLng of 190 yields -170.
     */
    public LatLng getLatLng(){
        return new LatLng(nLat, nLng);
    }
}
