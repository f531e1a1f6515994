/*
 * Holds route figures (time, distance in meters and in kilometers, and an encoded route string) in
 * both numeric and string form, and packs them into a Parcel. The numeric values are boxed Doubles
 * so that a missing value can stay null. Each one is written as a presence byte, followed by the
 * value only when it is present.
 */
package luxor.lansadex.library.restbase.Entities;

import android.os.Parcel;
import android.os.Parcelable;

public class DirectionResponse implements Parcelable {
    private Double nTimeMinutes;
    private Double nDistanceMeters;
    private Double nDistanceKm;
    private String sTimeMinutes;
    private String sDistanceMeters;
    private String sDistanceKm;
    private String sEncodedRoute;

    public DirectionResponse() {
    }

    protected DirectionResponse(Parcel in) {
        // Each nullable Double is read as a byte flag: 0 means null with no double following, and
        // any other byte means a double follows. Example: nTimeMinutes 12.5, nDistanceMeters null
        // and nDistanceKm 3.2 are read from the sequence 1, 12.5, 0, 1, 3.2.
        if (in.readByte() == 0) {
            nTimeMinutes = null;
        } else {
            nTimeMinutes = in.readDouble();
        }
        if (in.readByte() == 0) {
            nDistanceMeters = null;
        } else {
            nDistanceMeters = in.readDouble();
        }
        if (in.readByte() == 0) {
            nDistanceKm = null;
        } else {
            nDistanceKm = in.readDouble();
        }
        // The four strings follow all three numeric slots. Any field added here must also be added
        // at the same spot in writeToParcel, because CalcTariffResponse starts reading its own
        // fields right after these.
        sTimeMinutes = in.readString();
        sDistanceMeters = in.readString();
        sDistanceKm = in.readString();
        sEncodedRoute = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (nTimeMinutes == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(nTimeMinutes);
        }
        if (nDistanceMeters == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(nDistanceMeters);
        }
        if (nDistanceKm == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(nDistanceKm);
        }
        dest.writeString(sTimeMinutes);
        dest.writeString(sDistanceMeters);
        dest.writeString(sDistanceKm);
        dest.writeString(sEncodedRoute);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DirectionResponse> CREATOR = new Creator<DirectionResponse>() {
        @Override
        public DirectionResponse createFromParcel(Parcel in) {
            return new DirectionResponse(in);
        }

        @Override
        public DirectionResponse[] newArray(int size) {
            return new DirectionResponse[size];
        }
    };

    /**
     * Unboxes with a fallback, so a missing time reads as 0.0 and can't be told apart from a real
     * zero; getnDistanceKm below returns the nullable Double instead.
     */
    public double getnTimeMinutes() {
        return nTimeMinutes != null ? nTimeMinutes : 0;
    }

    public void setnTimeMinutes(double nTimeMinutes) {
        this.nTimeMinutes = nTimeMinutes;
    }

    public double getnDistanceMeters() {
        return nDistanceMeters != null ? nDistanceMeters : 0;
    }

    public void setnDistanceMeters(double nDistanceMeters) {
        this.nDistanceMeters = nDistanceMeters;
    }

    public String getsTimeMinutes() {
        return sTimeMinutes;
    }

    public void setsTimeMinutes(String sTimeMinutes) {
        this.sTimeMinutes = sTimeMinutes;
    }

    public String getsDistanceMeters() {
        return sDistanceMeters;
    }

    public void setsDistanceMeters(String sDistanceMeters) {
        this.sDistanceMeters = sDistanceMeters;
    }

    public String getsEncodedRoute() {
        return sEncodedRoute;
    }

    public void setsEncodedRoute(String sEncodedRoute) {
        this.sEncodedRoute = sEncodedRoute;
    }

    /**
     * This Double overload sits beside the double one so callers can store null; a plain double
     * argument picks the other overload and is boxed there.
     */
    public void setnTimeMinutes(Double nTimeMinutes) {
        this.nTimeMinutes = nTimeMinutes;
    }

    public void setnDistanceMeters(Double nDistanceMeters) {
        this.nDistanceMeters = nDistanceMeters;
    }

    public Double getnDistanceKm() {
        return nDistanceKm;
    }

    public void setnDistanceKm(Double nDistanceKm) {
        this.nDistanceKm = nDistanceKm;
    }

    public String getsDistanceKm() {
        return sDistanceKm;
    }

    public void setsDistanceKm(String sDistanceKm) {
        this.sDistanceKm = sDistanceKm;
    }
}
