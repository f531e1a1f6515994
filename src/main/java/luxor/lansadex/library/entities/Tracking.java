/*
 * Holds one tracked position for a user: its coordinates, a time, and optional altitude, precision
 * and velocity. As a Parcelable it can be passed between Android components. Instances are rebuilt
 * through CREATOR and the protected Parcel constructor, which must read fields in exactly the
 * order writeToParcel writes them, because a Parcel carries no field names. getLatLng turns the
 * stored coordinates into a Maps LatLng.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

public class Tracking implements Parcelable {

    private long nTrackId;
    private long nUserId;
    private double nLat;
    private double nLng;
    private Date dTrackDate;
    private Double nAltitude;
    private Double nPrecision;
    private Double nVelocity;

    protected Tracking(Parcel in) {
        nTrackId = in.readLong();
        nUserId = in.readLong();
        nLat = in.readDouble();
        nLng = in.readDouble();
        long tmpDTrackDate = in.readLong();
        // A null date travels as -1 milliseconds, so any other stored value is rebuilt into a new
        // Date.
        dTrackDate = tmpDTrackDate != -1 ? new Date(tmpDTrackDate) : null;
        // Each nullable Double is preceded by a presence byte: 0 means null and no double follows,
        // so the next byte read belongs to the next field.
        if (in.readByte() == 0) {
            nAltitude = null;
        } else {
            nAltitude = in.readDouble();
        }
        if (in.readByte() == 0) {
            nPrecision = null;
        } else {
            nPrecision = in.readDouble();
        }
        if (in.readByte() == 0) {
            nVelocity = null;
        } else {
            nVelocity = in.readDouble();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(nTrackId);
        dest.writeLong(nUserId);
        dest.writeDouble(nLat);
        dest.writeDouble(nLng);
        // Writes -1 in place of a null date, matching the check in the Parcel constructor.
        dest.writeLong(dTrackDate != null ? dTrackDate.getTime() : -1L);
        // For example, a null nAltitude and an nPrecision of 5.0 write byte 0, then byte 1 and
        // 5.0. The reader takes the 0 as a null altitude without consuming a double, then reads 1
        // and 5.0.
        if (nAltitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nAltitude);
        }
        if (nPrecision == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nPrecision);
        }
        if (nVelocity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nVelocity);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no special content flags are reported.
        return 0;
    }

    /**
     * Android looks up this public static final field by name to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<Tracking> CREATOR = new Creator<Tracking>() {
        @Override
        public Tracking createFromParcel(Parcel in) {
            return new Tracking(in);
        }

        @Override
        public Tracking[] newArray(int size) {
            return new Tracking[size];
        }
    };

    public long getnTrackId() {
        return nTrackId;
    }

    public void setnTrackId(long nTrackId) {
        this.nTrackId = nTrackId;
    }

    public long getnUserId() {
        return nUserId;
    }

    public void setnUserId(long nUserId) {
        this.nUserId = nUserId;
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

    public Date getdTrackDate() {
        return dTrackDate;
    }

    public void setdTrackDate(Date dTrackDate) {
        this.dTrackDate = dTrackDate;
    }

    public Double getnAltitude() {
        return nAltitude;
    }

    public void setnAltitude(Double nAltitude) {
        this.nAltitude = nAltitude;
    }

    public Double getnPrecision() {
        return nPrecision;
    }

    public void setnPrecision(Double nPrecision) {
        this.nPrecision = nPrecision;
    }

    public Double getnVelocity() {
        return nVelocity;
    }

    public void setnVelocity(Double nVelocity) {
        this.nVelocity = nVelocity;
    }

    /**
     * Builds a new LatLng on each call from the current fields, so a later setter call does not
     * change a LatLng already returned.
     */
    public LatLng getLatLng() {
        return new LatLng(nLat, nLng);
    }
}
