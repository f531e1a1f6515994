/*
 * Holds one destination entry with its ids, start and end times and coordinates, money amounts,
 * payment, zone, state and currency, and lets Android carry it between components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor reads them back
 * in exactly that order. CREATOR is the hook Android calls to rebuild instances. Nullable numbers
 * travel behind a one-byte presence flag, and dates travel as epoch milliseconds with -1 meaning
 * absent. The helper getters at the end turn the stored coordinates into map LatLng objects and
 * the amounts into strings prefixed with the currency abbreviation.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.brirolin.appconfig.Utils;

import java.util.Date;

public class DestCareer implements Parcelable {

    /**
     * Primitive ids default to 0 when never set and are always parcelled as plain longs, with no
     * presence flag.
     */
    private long nDestCareerId, nCareerId;
    private Date dStartDate, dEndDate;
    /**
     * The start coordinates are primitives, so an unset start reads back as 0,0. The end
     * coordinates below are boxed so that a missing end can stay null.
     */
    private double nStartLat, nStartLng;
    /**
     * Any of these boxed doubles may be null. writeToParcel keeps that distinction by writing a
     * presence byte before each one.
     */
    private Double nEndLat, nEndLng, nAmount, nCareerAmount, nTotalDiscount, nCompanyAmount, nTariffedPrice;
    /**
     * The boxed Short fields are parcelled with writeValue and readValue rather than a presence
     * byte, so a null still round-trips.
     */
    private Short nDestCareerTypeId;
    private String sDestCareerType;
    private Short nPeopleCount;
    private Short nPaymentMethodId;
    private String sPayMethod;
    private Integer nZoneId;
    private String sState;
    /**
     * Held as a short but parcelled as an int, then narrowed back on read, so no value is lost.
     */
    private short nState;
    private short nCurrencyId;
    private String sCurrencyAbbrev;
    private String sCurrencyName;
    /**
     * Boxed so that an entry without a linked request can carry null. It is parcelled last, behind
     * its own presence byte.
     */
    private Long nDestRequestCareerId;

    public long getnDestCareerId() {
        return nDestCareerId;
    }

    public void setnDestCareerId(long nDestCareerId) {
        this.nDestCareerId = nDestCareerId;
    }

    public long getnCareerId() {
        return nCareerId;
    }

    public void setnCareerId(long nCareerId) {
        this.nCareerId = nCareerId;
    }

    public Date getdStartDate() {
        return dStartDate;
    }

    public void setdStartDate(Date dStartDate) {
        this.dStartDate = dStartDate;
    }

    public Date getdEndDate() {
        return dEndDate;
    }

    public void setdEndDate(Date dEndDate) {
        this.dEndDate = dEndDate;
    }

    public double getnStartLat() {
        return nStartLat;
    }

    public void setnStartLat(double nStartLat) {
        this.nStartLat = nStartLat;
    }

    public double getnStartLng() {
        return nStartLng;
    }

    public void setnStartLng(double nStartLng) {
        this.nStartLng = nStartLng;
    }

    public Double getnEndLat() {
        return nEndLat;
    }

    public void setnEndLat(Double nEndLat) {
        this.nEndLat = nEndLat;
    }

    public Double getnEndLng() {
        return nEndLng;
    }

    public void setnEndLng(Double nEndLng) {
        this.nEndLng = nEndLng;
    }

    public Double getnAmount() {
        return nAmount;
    }

    public void setnAmount(Double nAmount) {
        this.nAmount = nAmount;
    }

    public Double getnTariffedPrice() {
        return nTariffedPrice;
    }

    public void setnTariffedPrice(Double nTariffedPrice) {
        this.nTariffedPrice = nTariffedPrice;
    }

    public Short getnDestCareerTypeId() {
        return nDestCareerTypeId;
    }

    public Integer getnZoneId() {
        return nZoneId;
    }

    public void setnZoneId(Integer nZoneId) {
        this.nZoneId = nZoneId;
    }

    public void setnDestCareerTypeId(Short nDestCareerTypeId) {
        this.nDestCareerTypeId = nDestCareerTypeId;
    }

    public String getsDestCareerType() {
        return sDestCareerType;
    }

    public void setsDestCareerType(String sDestCareerType) {
        this.sDestCareerType = sDestCareerType;
    }

    public Short getnPeopleCount() {
        return nPeopleCount;
    }

    public void setnPeopleCount(Short nPeopleCount) {
        this.nPeopleCount = nPeopleCount;
    }

    public Short getnPaymentMethodId() {
        return nPaymentMethodId;
    }

    public void setnPaymentMethodId(Short nPaymentMethodId) {
        this.nPaymentMethodId = nPaymentMethodId;
    }

    public String getsPayMethod() {
        return sPayMethod;
    }

    public void setsPayMethod(String sPayMethod) {
        this.sPayMethod = sPayMethod;
    }

    public Double getnCareerAmount() {
        return nCareerAmount;
    }

    public void setnCareerAmount(Double nCareerAmount) {
        this.nCareerAmount = nCareerAmount;
    }

    public Double getnTotalDiscount() {
        return nTotalDiscount;
    }

    public void setnTotalDiscount(Double nTotalDiscount) {
        this.nTotalDiscount = nTotalDiscount;
    }

    public Double getnCompanyAmount() {
        return nCompanyAmount;
    }

    public void setnCompanyAmount(Double nCompanyAmount) {
        this.nCompanyAmount = nCompanyAmount;
    }

    public Long getnDestRequestCareerId() {
        return nDestRequestCareerId;
    }

    public void setnDestRequestCareerId(Long nDestRequestCareerId) {
        this.nDestRequestCareerId = nDestRequestCareerId;
    }

    public void setnState(short nState) {
        this.nState = nState;
    }

    public void setsState(String sState) {
        this.sState = sState;
    }

    public short getnState() {
        return nState;
    }

    public String getsState() {
        return sState;
    }

    public short getnCurrencyId() {
        return nCurrencyId;
    }

    public void setnCurrencyId(short nCurrencyId) {
        this.nCurrencyId = nCurrencyId;
    }

    public String getsCurrencyAbbrev() {
        return sCurrencyAbbrev;
    }

    public void setsCurrencyAbbrev(String sCurrencyAbbrev) {
        this.sCurrencyAbbrev = sCurrencyAbbrev;
    }

    public String getsCurrencyName() {
        return sCurrencyName;
    }

    public void setsCurrencyName(String sCurrencyName) {
        this.sCurrencyName = sCurrencyName;
    }


    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. The Parcel constructor must read in
        // exactly this sequence, so a new field has to be added at the same position in both
        // methods or every later read will shift.
        dest.writeLong(this.nDestCareerId);
        dest.writeLong(this.nCareerId);
        // A null date is written as -1 so the reader can tell it apart from a real time. For
        // example, a Date at 1,700,000,000,000 ms is written as that long, and null is written as
        // -1.
        dest.writeLong(this.dStartDate != null ? this.dStartDate.getTime() : -1);
        dest.writeLong(this.dEndDate != null ? this.dEndDate.getTime() : -1);
        dest.writeDouble(this.nStartLat);
        dest.writeDouble(this.nStartLng);
        // Presence flag: byte 0 means null and nothing follows, and byte 1 means a double follows.
        // The reader checks the same flag before reading, so dropping it would misalign every
        // field after it.
        if (this.nEndLat == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.nEndLat);
        }
        if (this.nEndLng == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.nEndLng);
        }
        if (this.nAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.nAmount);
        }
        if (this.nCareerAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.nCareerAmount);
        }
        if (this.nTotalDiscount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.nTotalDiscount);
        }
        if (this.nCompanyAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.nCompanyAmount);
        }
        if (this.nTariffedPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.nTariffedPrice);
        }
        // writeValue puts a type tag before the value, so a null Short is recorded as null. The
        // reader must use readValue to match.
        dest.writeValue(this.nDestCareerTypeId);
        // writeString accepts null, and readString returns it as null, so the string fields need
        // no presence flag.
        dest.writeString(this.sDestCareerType);
        dest.writeValue(this.nPeopleCount);
        dest.writeValue(this.nPaymentMethodId);
        dest.writeString(this.sPayMethod);
        if (this.nZoneId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.nZoneId);
        }
        dest.writeString(this.sState);
        // The short is widened to int because Parcel has no short writer. The constructor casts it
        // back.
        dest.writeInt(this.nState);
        dest.writeInt(this.nCurrencyId);
        dest.writeString(this.sCurrencyAbbrev);
        dest.writeString(this.sCurrencyName);
        if (this.nDestRequestCareerId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.nDestRequestCareerId);
        }
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel and is reached through CREATOR.
     * Each read mirrors the matching write in position and type.
     */
    protected DestCareer(Parcel in) {
        this.nDestCareerId = in.readLong();
        this.nCareerId = in.readLong();
        long tmpDStartDate = in.readLong();
        // The -1 sentinel becomes null; any other long becomes a Date at that epoch millisecond.
        this.dStartDate = tmpDStartDate != -1 ? new Date(tmpDStartDate) : null;
        long tmpDEndDate = in.readLong();
        this.dEndDate = tmpDEndDate != -1 ? new Date(tmpDEndDate) : null;
        this.nStartLat = in.readDouble();
        this.nStartLng = in.readDouble();
        // Each nullable double is preceded by its presence byte. A 0 leaves the field null without
        // consuming a double.
        if (in.readByte() == 0) {
            this.nEndLat = null;
        } else {
            this.nEndLat = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.nEndLng = null;
        } else {
            this.nEndLng = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.nAmount = null;
        } else {
            this.nAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.nCareerAmount = null;
        } else {
            this.nCareerAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.nTotalDiscount = null;
        } else {
            this.nTotalDiscount = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.nCompanyAmount = null;
        } else {
            this.nCompanyAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.nTariffedPrice = null;
        } else {
            this.nTariffedPrice = in.readDouble();
        }
        // readValue returns the boxed Short or null that writeValue stored. The cast must match
        // the type that was written.
        this.nDestCareerTypeId = (Short) in.readValue(Short.class.getClassLoader());
        this.sDestCareerType = in.readString();
        this.nPeopleCount = (Short) in.readValue(Short.class.getClassLoader());
        this.nPaymentMethodId = (Short) in.readValue(Short.class.getClassLoader());
        this.sPayMethod = in.readString();
        if (in.readByte() == 0) {
            this.nZoneId = null;
        } else {
            this.nZoneId = in.readInt();
        }
        this.sState = in.readString();
        // The int written from the short is narrowed back. This is lossless because it started as
        // a short.
        this.nState = (short) in.readInt();
        this.nCurrencyId = (short) in.readInt();
        this.sCurrencyAbbrev = in.readString();
        this.sCurrencyName = in.readString();
        if (in.readByte() == 0) {
            this.nDestRequestCareerId = null;
        } else {
            this.nDestRequestCareerId = in.readLong();
        }
    }

    /**
     * Android looks up this public static CREATOR field when unparcelling. newArray supplies typed
     * arrays for parcelled lists.
     */
    public static final Creator<DestCareer> CREATOR = new Creator<DestCareer>() {
        @Override
        public DestCareer createFromParcel(Parcel source) {
            return new DestCareer(source);
        }

        @Override
        public DestCareer[] newArray(int size) {
            return new DestCareer[size];
        }
    };

    /**
     * Builds a new LatLng on every call from the primitive start coordinates, so it never returns
     * null.
     */
    public LatLng getLatLngStart() {
        return new LatLng(getnStartLat(), getnStartLng());
    }

    /**
     * Returns null when there is no end latitude, so callers can tell that no end point was
     * recorded. Otherwise it pairs the end latitude with the end longitude.
     */
    public LatLng getLatLngEnd() {
        if (getnEndLat() == null)
            return null;
        return new LatLng(getnEndLat(), getnEndLng());
    }

    public String getSAmount() {
        // The result is the currency abbreviation, one space, then Utils.doubleToStringFormater's
        // text for nAmount. A null abbreviation shows as the literal text null because of string
        // concatenation.
        return sCurrencyAbbrev + " " + Utils.doubleToStringFormater(nAmount);
    }

    public String getSCareerAmount() {
        // Same pattern as getSAmount, applied to nCareerAmount.
        return sCurrencyAbbrev + " " + Utils.doubleToStringFormater(nCareerAmount);
    }

    public String getSTotalDiscount() {
        // Same pattern as getSAmount, applied to nTotalDiscount.
        return sCurrencyAbbrev + " " + Utils.doubleToStringFormater(nTotalDiscount);
    }

    public String getSCompanyAmount() {
        // Same pattern as getSAmount, applied to nCompanyAmount, with the same currency prefix.
        return sCurrencyAbbrev + " " + Utils.doubleToStringFormater(nCompanyAmount);
    }
}
