/*
 * Holds one finished trip's billing and participant data (payment method, coupon, company
 * coverage, amounts, dates, and driver and client names, images and ratings) and passes it between
 * Android components as a Parcelable. writeToParcel flattens every field into a Parcel in a fixed
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back in exactly
 * that order. Nullable numbers, the nullable Boolean and the Dates each use a small marker so that
 * null survives the round trip. The getS* helpers build display strings from sCurrencyAbbrev and
 * the stored amounts.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirolin.appconfig.Utils;

import java.util.Date;

public class CareerToQualifyDto implements Parcelable {

    private long nRequestCareerId;

    private short nPaymentMethodId;

    private short nRequestCareerTypeId;


    /**
     * Like the other nullable Double fields here, this is parcelled as a presence byte (0 for
     * null, 1 for present), followed by the double only when it is present.
     */
    private Double nCompanyPercentCovered;

    /**
     * Three-state flag: in the parcel it is the byte 0 for false, 1 for true and 2 for null, so
     * "unknown" stays distinct from false.
     */
    private Boolean bCouponPercent;

    private Double nCouponValue;

    private Double nCareerDistance;

    /**
     * Both Dates cross the parcel as epoch milliseconds, with -1 written in place of a null Date.
     */
    private Date dStartDate;

    private Date dEndDate;

    private String sCurrencyAbbrev;

    private Double nAmount;

    private Double nCompanyAmount;

    private Double nTotalDiscount;

    private String sDriverCompleteName;

    private Double nDriverCareerRating;

    private String sDriverThumbnailUrl;

    private String sDriverImageUrl;

    private String sDriverInternalCode;

    private String sDriverVehiclePlate;

    private String sClientImageUrl;

    private String sClientThumbnailUrl;

    private String sClientCompleteName;

    /**
     * Unlike the amounts, the two rating fields are parcelled with writeValue/readValue, whose own
     * type tag carries null, so they need no presence byte.
     */
    private Double nClientCareerRating;

    public CareerToQualifyDto(){}

    /**
     * Must consume the values in the same sequence and with the same encodings that writeToParcel
     * produces; reordering or adding a field on one side only shifts every later read onto the
     * wrong bytes.
     */
    protected CareerToQualifyDto(Parcel in) {
        nRequestCareerId = in.readLong();
        // writeValue stored the primitive short as a boxed Short, which is never null here, so the
        // cast unboxes it directly.
        nPaymentMethodId = (short) in.readValue(Short.class.getClassLoader());
        nRequestCareerTypeId = (short) in.readValue(Short.class.getClassLoader());
        // A 0 presence byte means null was written and no double follows; reading the double
        // anyway would consume the next field's bytes.
        if (in.readByte() == 0) {
            nCompanyPercentCovered = null;
        } else {
            nCompanyPercentCovered = in.readDouble();
        }
        byte tmpbCouponPercent = in.readByte();
        // Example: byte 2 gives null, byte 0 gives false, and byte 1 gives true.
        bCouponPercent = tmpbCouponPercent == 2 ? null : tmpbCouponPercent != 0;
        if (in.readByte() == 0) {
            nCouponValue = null;
        } else {
            nCouponValue = in.readDouble();
        }
        if (in.readByte() == 0) {
            nCareerDistance = null;
        } else {
            nCareerDistance = in.readDouble();
        }
        long tmpdStartDate = in.readLong();
        // -1 is the sentinel for a null Date; any other value is turned back into a Date from its
        // milliseconds.
        dStartDate = tmpdStartDate != -1 ? new Date(tmpdStartDate) : null;
        long tmpdEndDate = in.readLong();
        dEndDate = tmpdEndDate != -1 ? new Date(tmpdEndDate) : null;
        sCurrencyAbbrev = in.readString();
        if (in.readByte() == 0) {
            nAmount = null;
        } else {
            nAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            nCompanyAmount = null;
        } else {
            nCompanyAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            nTotalDiscount = null;
        } else {
            nTotalDiscount = in.readDouble();
        }
        sDriverCompleteName = in.readString();
        // readValue returns whatever boxed object writeValue tagged, here a Double or null, so the
        // cast to Double matches what was written.
        nDriverCareerRating = (Double) in.readValue(Short.class.getClassLoader());
        sDriverThumbnailUrl = in.readString();
        sDriverImageUrl = in.readString();
        sDriverInternalCode = in.readString();
        sDriverVehiclePlate = in.readString();
        sClientImageUrl = in.readString();
        sClientThumbnailUrl = in.readString();
        sClientCompleteName = in.readString();
        nClientCareerRating = (Double) in.readValue(Short.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the parcel format and is mirrored field for field by the Parcel
        // constructor.
        dest.writeLong(nRequestCareerId);
        dest.writeValue(nPaymentMethodId);
        dest.writeValue(nRequestCareerTypeId);
        if (nCompanyPercentCovered == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nCompanyPercentCovered);
        }
        // Byte 2 marks a null Boolean, so the reader can tell it apart from the 0 used for false.
        if (bCouponPercent == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (bCouponPercent ? 1 : 0));
        }
        if (nCouponValue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nCouponValue);
        }
        if (nCareerDistance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nCareerDistance);
        }
        // A null Date becomes -1 and any other Date is written as getTime().
        dest.writeLong(dStartDate != null ? dStartDate.getTime() : -1);
        dest.writeLong(dEndDate != null ? dEndDate.getTime() : -1);
        dest.writeString(sCurrencyAbbrev);
        if (nAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nAmount);
        }
        if (nCompanyAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nCompanyAmount);
        }
        if (nTotalDiscount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nTotalDiscount);
        }
        dest.writeString(sDriverCompleteName);
        dest.writeValue(nDriverCareerRating);
        dest.writeString(sDriverThumbnailUrl);
        dest.writeString(sDriverImageUrl);
        dest.writeString(sDriverInternalCode);
        dest.writeString(sDriverVehiclePlate);
        dest.writeString(sClientImageUrl);
        dest.writeString(sClientThumbnailUrl);
        dest.writeString(sClientCompleteName);
        dest.writeValue(nClientCareerRating);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcelled fields include no file descriptors or other special
        // objects.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel;
     * newArray supplies correctly typed arrays for parcelled collections.
     */
    public static final Creator<CareerToQualifyDto> CREATOR = new Creator<CareerToQualifyDto>() {
        @Override
        public CareerToQualifyDto createFromParcel(Parcel in) {
            return new CareerToQualifyDto(in);
        }

        @Override
        public CareerToQualifyDto[] newArray(int size) {
            return new CareerToQualifyDto[size];
        }
    };

    public long getnRequestCareerId() {
        return nRequestCareerId;
    }

    public void setnRequestCareerId(long nRequestCareerId) {
        this.nRequestCareerId = nRequestCareerId;
    }

    public short getnPaymentMethodId() {
        return nPaymentMethodId;
    }

    public void setnPaymentMethodId(short nPaymentMethodId) {
        this.nPaymentMethodId = nPaymentMethodId;
    }

    public short getnRequestCareerTypeId() {
        return nRequestCareerTypeId;
    }

    public void setnRequestCareerTypeId(short nRequestCareerTypeId) {
        this.nRequestCareerTypeId = nRequestCareerTypeId;
    }

    public Double getnCompanyPercentCovered() {
        return nCompanyPercentCovered;
    }

    public void setnCompanyPercentCovered(Double nCompanyPercentCovered) {
        this.nCompanyPercentCovered = nCompanyPercentCovered;
    }

    public Boolean getbCouponPercent() {
        return bCouponPercent;
    }

    public void setbCouponPercent(Boolean bCouponPercent) {
        this.bCouponPercent = bCouponPercent;
    }

    public Double getnCouponValue() {
        return nCouponValue;
    }

    public void setnCouponValue(Double nCouponValue) {
        this.nCouponValue = nCouponValue;
    }

    public Double getnCareerDistance() {
        return nCareerDistance;
    }

    public void setnCareerDistance(Double nCareerDistance) {
        this.nCareerDistance = nCareerDistance;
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

    public String getsCurrencyAbbrev() {
        return sCurrencyAbbrev;
    }

    public void setsCurrencyAbbrev(String sCurrencyAbbrev) {
        this.sCurrencyAbbrev = sCurrencyAbbrev;
    }

    public Double getnAmount() {
        return nAmount;
    }

    public void setnAmount(Double nAmount) {
        this.nAmount = nAmount;
    }

    public Double getnCompanyAmount() {
        return nCompanyAmount;
    }

    public void setnCompanyAmount(Double nCompanyAmount) {
        this.nCompanyAmount = nCompanyAmount;
    }

    public Double getnTotalDiscount() {
        return nTotalDiscount;
    }

    public void setnTotalDiscount(Double nTotalDiscount) {
        this.nTotalDiscount = nTotalDiscount;
    }

    public String getsDriverCompleteName() {
        return sDriverCompleteName;
    }

    public void setsDriverCompleteName(String sDriverCompleteName) {
        this.sDriverCompleteName = sDriverCompleteName;
    }

    public Double getnDriverCareerRating() {
        return nDriverCareerRating;
    }

    public void setnDriverCareerRating(Double nDriverCareerRating) {
        this.nDriverCareerRating = nDriverCareerRating;
    }

    public String getsDriverThumbnailUrl() {
        return sDriverThumbnailUrl;
    }

    public void setsDriverThumbnailUrl(String sDriverThumbnailUrl) {
        this.sDriverThumbnailUrl = sDriverThumbnailUrl;
    }

    public String getsDriverImageUrl() {
        return sDriverImageUrl;
    }

    public void setsDriverImageUrl(String sDriverImageUrl) {
        this.sDriverImageUrl = sDriverImageUrl;
    }

    public String getsDriverInternalCode() {
        return sDriverInternalCode;
    }

    public void setsDriverInternalCode(String sDriverInternalCode) {
        this.sDriverInternalCode = sDriverInternalCode;
    }

    public String getsDriverVehiclePlate() {
        return sDriverVehiclePlate;
    }

    public void setsDriverVehiclePlate(String sDriverVehiclePlate) {
        this.sDriverVehiclePlate = sDriverVehiclePlate;
    }

    public String getsClientImageUrl() {
        return sClientImageUrl;
    }

    public void setsClientImageUrl(String sClientImageUrl) {
        this.sClientImageUrl = sClientImageUrl;
    }

    public String getsClientThumbnailUrl() {
        return sClientThumbnailUrl;
    }

    public void setsClientThumbnailUrl(String sClientThumbnailUrl) {
        this.sClientThumbnailUrl = sClientThumbnailUrl;
    }

    public String getsClientCompleteName() {
        return sClientCompleteName;
    }

    public void setsClientCompleteName(String sClientCompleteName) {
        this.sClientCompleteName = sClientCompleteName;
    }

    public Double getnClientCareerRating() {
        return nClientCareerRating;
    }

    public void setnClientCareerRating(Double nClientCareerRating) {
        this.nClientCareerRating = nClientCareerRating;
    }

    /**
     * Joins the currency abbreviation, a space and the formatted amount; for example, with
     * sCurrencyAbbrev "USD" the result starts with "USD " and ends with the formatter's text for
     * nAmount. A null abbreviation is concatenated as the text "null".
     */
    public String getSAmount(){return sCurrencyAbbrev + " " + Utils.doubleToStringFormater(this.nAmount);}
    /**
     * Same pattern as getSAmount, but formats nTotalDiscount.
     */
    public String getSTotalDiscount(){return sCurrencyAbbrev + " " + Utils.doubleToStringFormater(this.nTotalDiscount);}
    /**
     * Same pattern as getSAmount, but formats nCompanyAmount.
     */
    public String getSCompanyAmount(){return sCurrencyAbbrev + " " + Utils.doubleToStringFormater(this.nCompanyAmount);}
}
