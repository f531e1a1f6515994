/*
 * Holds one destination of a request: its ids, coordinates, address details, zone, estimated
 * distance and time, tariffed price and state. It travels between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor share one fixed field order, and nullable
 * numbers are guarded by a presence byte. The three public constructors cover an empty object, an
 * id-only object and the full address form. getLatLng turns the stored coordinates into a map
 * point.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class DestRequestCareer implements Parcelable {


    private long nDestRequestCareerId;
    private long nRequestCareerId;
    /**
     * Nullable zone, parcelled behind a presence byte.
     */
    private Integer nZoneId;
    private double nLat;
    private double nLng;
    private String sAddress;
    private String sReference;
    private String sPhoneReference;
    private String sExtCode;
    private String sNro;
    private long nRequestCareerNotifId;
    /**
     * These boxed estimates and the price may be null. Each is written after a flag byte so the
     * reader knows whether a double follows.
     */
    private Double nEstimatedDistance;
    private Double nEstimatedTime;
    private Double nTariffedPrice;
    /**
     * Within this class, sState and nState have no setters. They are assigned only by the Parcel
     * constructor.
     */
    private String sState;
    private short nState;

    /**
     * Leaves every field at its default: zeros for primitives and null for objects and boxed
     * numbers.
     */
    public DestRequestCareer() {
    }

    /**
     * Sets only the id. Coordinates stay 0,0 and everything else stays null or zero.
     */
    public DestRequestCareer(long nDestRequestCareerId) {
        this.nDestRequestCareerId = nDestRequestCareerId;
    }

    /**
     * Fills the ids, coordinates, address strings and notification id. The zone, estimates, price
     * and state stay null or zero.
     */
    public DestRequestCareer(long nDestRequestCareerId, long nRequestCareerId, double nLat, double nLng, String sAddress, String sReference, String sPhoneReference, String sExtCode, String sNro, long nRequestCareerNotifId) {
        this.nDestRequestCareerId = nDestRequestCareerId;
        this.nRequestCareerId = nRequestCareerId;
        this.nLat = nLat;
        this.nLng = nLng;
        this.sAddress = sAddress;
        this.sReference = sReference;
        this.sPhoneReference = sPhoneReference;
        this.sExtCode = sExtCode;
        this.sNro = sNro;
        this.nRequestCareerNotifId = nRequestCareerNotifId;
    }

    public long getNDestRequestCareerId() {
        return nDestRequestCareerId;
    }

    public void setNDestRequestCareerId(long nDestRequestCareerId) {
        this.nDestRequestCareerId = nDestRequestCareerId;
    }

    public long getNRequestCareerId() {
        return nRequestCareerId;
    }

    public void setNRequestCareerId(long nRequestCareerId) {
        this.nRequestCareerId = nRequestCareerId;
    }

    public Integer getnZoneId() {
        return nZoneId;
    }

    public void setnZoneId(Integer nZoneId) {
        this.nZoneId = nZoneId;
    }

    public double getNLat() {
        return nLat;
    }

    public void setNLat(double nLat) {
        this.nLat = nLat;
    }

    public double getNLng() {
        return nLng;
    }

    public void setNLng(double nLng) {
        this.nLng = nLng;
    }

    public String getSAddress() {
        return sAddress;
    }

    public void setSAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public String getSReference() {
        return sReference;
    }

    public void setSReference(String sReference) {
        this.sReference = sReference;
    }

    public String getSPhoneReference() {
        return sPhoneReference;
    }

    public void setSPhoneReference(String sPhoneReference) {
        this.sPhoneReference = sPhoneReference;
    }

    public String getSExtCode() {
        return sExtCode;
    }

    public void setSExtCode(String sExtCode) {
        this.sExtCode = sExtCode;
    }

    public String getSNro() {
        return sNro;
    }

    public void setSNro(String sNro) {
        this.sNro = sNro;
    }

    public long getNRequestCareerNotifId() {
        return nRequestCareerNotifId;
    }

    public void setNRequestCareerNotifId(long nRequestCareerNotifId) {
        this.nRequestCareerNotifId = nRequestCareerNotifId;
    }

    public Double getnEstimatedDistance() {
        return nEstimatedDistance;
    }

    public Double getnEstimatedTime() {
        return nEstimatedTime;
    }

    public Double getnTariffedPrice() {
        return nTariffedPrice;
    }

    public void setnTariffedPrice(Double nTariffedPrice) {
        this.nTariffedPrice = nTariffedPrice;
    }

    public void setnEstimatedDistance(Double nEstimatedDistance) {
        this.nEstimatedDistance = nEstimatedDistance;
    }

    public void setnEstimatedTime(Double nEstimatedTime) {
        this.nEstimatedTime = nEstimatedTime;
    }

    public String getsState() {
        return sState;
    }

    public short getnState() {
        return nState;
    }


    /**
     * Android finds this public static field to rebuild instances from a parcel or to allocate
     * typed arrays.
     */
    public static final Creator<DestRequestCareer> CREATOR = new Creator<DestRequestCareer>() {
        @Override
        public DestRequestCareer createFromParcel(Parcel in) {
            return new DestRequestCareer(in);
        }

        @Override
        public DestRequestCareer[] newArray(int size) {
            return new DestRequestCareer[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any change to one method must
     * be mirrored in the other.
     */
    protected DestRequestCareer(Parcel in) {
        nDestRequestCareerId = in.readLong();
        nRequestCareerId = in.readLong();
        nLat = in.readDouble();
        nLng = in.readDouble();
        sAddress = in.readString();
        sReference = in.readString();
        sPhoneReference = in.readString();
        sExtCode = in.readString();
        sNro = in.readString();
        nRequestCareerNotifId = in.readLong();
        // Each ternary reads the presence byte first. For example, byte 1 followed by int 5 gives
        // zone 5, while byte 0 gives null and reads no int.
        nZoneId = in.readByte() == 0 ? null : in.readInt();
        nEstimatedDistance = in.readByte() == 0 ? null : in.readDouble();
        nEstimatedTime = in.readByte() == 0 ? null : in.readDouble();
        nTariffedPrice = in.readByte() == 0 ? null : in.readDouble();
        sState = in.readString();
        // nState was written as an int, so it is narrowed back to short here.
        nState = (short) in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of writes below is the parcel layout that the Parcel constructor depends
        // on.
        dest.writeLong(nDestRequestCareerId);
        dest.writeLong(nRequestCareerId);
        dest.writeDouble(nLat);
        dest.writeDouble(nLng);
        dest.writeString(sAddress);
        dest.writeString(sReference);
        dest.writeString(sPhoneReference);
        dest.writeString(sExtCode);
        dest.writeString(sNro);
        dest.writeLong(nRequestCareerNotifId);
        // Byte 0 marks null and is written alone. Byte 1 is followed by the value, for this field
        // and the three nullable doubles after it.
        if (nZoneId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(nZoneId);
        }
        if (nEstimatedDistance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nEstimatedDistance);
        }
        if (this.nEstimatedTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nEstimatedTime);
        }
        if (this.nTariffedPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nTariffedPrice);
        }
        dest.writeString(sState);
        // The short widens to int because Parcel has no short writer.
        dest.writeInt(nState);
    }

    public LatLng getLatLng() {
        // Returns a new LatLng on each call. With the no-arg or id-only constructor, this is 0,0.
        return new LatLng(getNLat(), getNLng());
    }
}
