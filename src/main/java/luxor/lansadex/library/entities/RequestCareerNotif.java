/*
 * Carries one notification about a request career for a driver: when it occurred, acceptance or
 * denial with a motive, the last tracked position and parking, a state code and label, an internal
 * code, an Image and a Vehicle. As a Parcelable, its constructor reads fields in exactly the order
 * writeToParcel writes them. Dates travel as epoch milliseconds with -1 for null. Nullable Double
 * and Long values get a leading flag byte. Boxed and object values use writeValue and readValue.
 * Any added or moved field must change at the same position in both methods.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class RequestCareerNotif implements Parcelable {

    /**
     * No public constructor exists. Code outside the package and its subclasses cannot call the
     * protected Parcel constructor, so this Creator is its public way to obtain instances.
     */
    public static final Creator<RequestCareerNotif> CREATOR = new Creator<RequestCareerNotif>() {
        @Override
        public RequestCareerNotif createFromParcel(Parcel in) {
            return new RequestCareerNotif(in);
        }

        @Override
        public RequestCareerNotif[] newArray(int size) {
            return new RequestCareerNotif[size];
        }
    };
    /**
     * The primitive ids are always present and default to 0. The boxed Short, Double and Long
     * fields below may be null, which is why they need the special encodings.
     */
    private long nRequestCareerNotifId;
    private long nRequestCareerId;
    private Date dOccurDate;
    private long nDriverId;
    private String sDriver;
    private Date dAcceptDate;
    private Date dDenyDate;
    private Short nDenyMotiveId;
    private String sDenyMotive;
    private Double nLat;
    private Double nLng;
    private Date dTrackDate;
    private Long nPosition;
    private Long nParkingId;
    private String sParking;
    private short nState;
    private String sState;
    private String sInternalCode;
    /**
     * These fields are named like their types. Inside this class, a bare Image or Vehicle in an
     * expression refers to the field, while casts and class literals still mean the type.
     */
    private Image Image;
    private Vehicle Vehicle;

    protected RequestCareerNotif(Parcel in) {
        this.nRequestCareerNotifId = in.readLong();
        this.nRequestCareerId = in.readLong();
        // A stored -1 means the date was null; any other value is epoch milliseconds from
        // Date.getTime. For example, a date at 1000 ms is written as 1000 and read back as new
        // Date(1000).
        long tmpDOccurDate = in.readLong();
        this.dOccurDate = tmpDOccurDate != -1 ? new Date(tmpDOccurDate) : null;
        this.nDriverId = in.readLong();
        this.sDriver = in.readString();
        long tmpDAcceptDate = in.readLong();
        this.dAcceptDate = tmpDAcceptDate != -1 ? new Date(tmpDAcceptDate) : null;
        long tmpDDenyDate = in.readLong();
        this.dDenyDate = tmpDDenyDate != -1 ? new Date(tmpDDenyDate) : null;
        // Must stay readValue to match the writeValue call. The result can be null, because
        // writeValue records a null under its own tag.
        this.nDenyMotiveId = (Short) in.readValue(Short.class.getClassLoader());
        this.sDenyMotive = in.readString();
        // A flag byte of 0 means null and no double follows. A 1 means the value comes next, so
        // the flag must be read before deciding whether to read the double.
        if (in.readByte() == 0) {
            this.nLat = null;
        } else {
            this.nLat = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.nLng = null;
        } else {
            this.nLng = in.readDouble();
        }
        long tmpDTrackDate = in.readLong();
        this.dTrackDate = tmpDTrackDate != -1 ? new Date(tmpDTrackDate) : null;
        if (in.readByte() == 0) {
            this.nPosition = null;
        } else {
            this.nPosition = in.readLong();
        }
        if (in.readByte() == 0) {
            this.nParkingId = null;
        } else {
            this.nParkingId = in.readLong();
        }
        this.sParking = in.readString();
        // nState was written with writeValue as a boxed Short. The cast and the unboxing into the
        // primitive field depend on that.
        this.nState = (Short) in.readValue(short.class.getClassLoader());
        this.sState = in.readString();
        this.sInternalCode = in.readString();
        // The Image was written with writeValue as a Parcelable, so readValue reads its class name
        // and rebuilds it through Image.CREATOR with the given class loader. A null Image comes
        // back as null.
        this.Image = (Image) in.readValue(Image.class.getClassLoader());
        this.Vehicle = (Vehicle) in.readValue(Vehicle.class.getClassLoader());
    }

    public long getnRequestCareerNotifId() {
        return nRequestCareerNotifId;
    }

    public void setnRequestCareerNotifId(long nRequestCareerNotifId) {
        this.nRequestCareerNotifId = nRequestCareerNotifId;
    }

    public long getnRequestCareerId() {
        return nRequestCareerId;
    }

    public void setnRequestCareerId(long nRequestCareerId) {
        this.nRequestCareerId = nRequestCareerId;
    }

    public Date getdOccurDate() {
        return dOccurDate;
    }

    public void setdOccurDate(Date dOccurDate) {
        this.dOccurDate = dOccurDate;
    }

    public long getnDriverId() {
        return nDriverId;
    }

    public void setnDriverId(long nDriverId) {
        this.nDriverId = nDriverId;
    }

    public String getsDriver() {
        return sDriver;
    }

    public void setsDriver(String sDriver) {
        this.sDriver = sDriver;
    }

    public Date getdAcceptDate() {
        return dAcceptDate;
    }

    public void setdAcceptDate(Date dAcceptDate) {
        this.dAcceptDate = dAcceptDate;
    }

    public Date getdDenyDate() {
        return dDenyDate;
    }

    public void setdDenyDate(Date dDenyDate) {
        this.dDenyDate = dDenyDate;
    }

    public Short getnDenyMotiveId() {
        return nDenyMotiveId;
    }

    public void setnDenyMotiveId(Short nDenyMotiveId) {
        this.nDenyMotiveId = nDenyMotiveId;
    }

    public String getsDenyMotive() {
        return sDenyMotive;
    }

    public void setsDenyMotive(String sDenyMotive) {
        this.sDenyMotive = sDenyMotive;
    }

    public Double getnLat() {
        return nLat;
    }

    public void setnLat(Double nLat) {
        this.nLat = nLat;
    }

    public Double getnLng() {
        return nLng;
    }

    public void setnLng(Double nLng) {
        this.nLng = nLng;
    }

    public Date getdTrackDate() {
        return dTrackDate;
    }

    public void setdTrackDate(Date dTrackDate) {
        this.dTrackDate = dTrackDate;
    }

    public Long getnPosition() {
        return nPosition;
    }

    public void setnPosition(Long nPosition) {
        this.nPosition = nPosition;
    }

    public Long getnParkingId() {
        return nParkingId;
    }

    public void setnParkingId(Long nParkingId) {
        this.nParkingId = nParkingId;
    }

    public String getsParking() {
        return sParking;
    }

    public void setsParking(String sParking) {
        this.sParking = sParking;
    }

    public short getnState() {
        return nState;
    }

    public void setnState(short nState) {
        this.nState = nState;
    }

    public String getsState() {
        return sState;
    }

    public void setsState(String sState) {
        this.sState = sState;
    }

    public String getsInternalCode() {
        return sInternalCode;
    }

    public void setsInternalCode(String sInternalCode) {
        this.sInternalCode = sInternalCode;
    }

    public Image getImage() {
        return Image;
    }

    public void setImage(Image image) {
        Image = image;
    }

    public Vehicle getVehicle() {
        return Vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        Vehicle = vehicle;
    }

    /**
     * Mirrors the Parcel constructor field for field. The -1 date sentinel, the 0/1 flag bytes and
     * the writeValue calls must keep the same positions as their matching reads, or every later
     * field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.nRequestCareerNotifId);
        dest.writeLong(this.nRequestCareerId);
        dest.writeLong(this.dOccurDate != null ? this.dOccurDate.getTime() : -1);
        dest.writeLong(this.nDriverId);
        dest.writeString(this.sDriver);
        dest.writeLong(this.dAcceptDate != null ? this.dAcceptDate.getTime() : -1);
        dest.writeLong(this.dDenyDate != null ? this.dDenyDate.getTime() : -1);
        dest.writeValue(this.nDenyMotiveId);
        dest.writeString(this.sDenyMotive);
        // When nLat is null, only the flag is written. This keeps the stream aligned with the
        // constructor, which skips the double after reading 0.
        if (this.nLat == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.nLat);
        }
        if (this.nLng == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.nLng);
        }
        dest.writeLong(this.dTrackDate != null ? this.dTrackDate.getTime() : -1);
        if (this.nPosition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.nPosition);
        }
        if (this.nParkingId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.nParkingId);
        }
        dest.writeString(this.sParking);
        dest.writeValue(this.nState);
        dest.writeString(this.sState);
        dest.writeString(this.sInternalCode);
        dest.writeValue(this.Image);
        dest.writeValue(this.Vehicle);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
