/*
 * Carries one coupon's data as a bean, so it can be passed between Android components through
 * Parcelable and described to Gson. The Parcel has no field names, so writeToParcel and the Parcel
 * constructor must write and read the fields in exactly the same order and encoding. CREATOR calls
 * that constructor to rebuild instances. Values that may be absent use markers: a presence byte
 * for nAmount, -1 for missing dates, and writeValue type tags for the Short values. getObjectType
 * and getListType supply Gson Type objects for a single coupon and for a list.
 */
package luxor.lansadex.library.entities.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class RequestCareerCoupon implements Parcelable {

    private long            nCouponId;
    /**
     * Boxed, so null means no amount, and it is parcelled with a presence byte ahead of the value.
     */
    private Double          nAmount;
    private int             nGroupedId;
    private String          sName;
    private String          sCode;
    private Date            dStartDate;
    private Date            dEndDate;
    private long            nDurationInHours;
    private short           nCouponTypeId;
    private short           nCouponStateId;
    private String          sCouponState;
    private boolean         bPercent;
    private double          nValue;
    /**
     * Boxed and may be null; writeValue and readValue carry the null through their type tag.
     */
    private Short           nCurrencyId;
    private String          sCurrency;
    private String          sDetail;

    /**
     * Leaves every field at its Java default until the setters fill it.
     */
    public RequestCareerCoupon() {
    }

    public long getnCouponId() {
        return nCouponId;
    }

    public void setnCouponId(long nCouponId) {
        this.nCouponId = nCouponId;
    }

    public Double getnAmount() {
        return nAmount;
    }

    public void setnAmount(Double nAmount) {
        this.nAmount = nAmount;
    }

    public int getnGroupedId() {
        return nGroupedId;
    }

    public void setnGroupedId(int nGroupedId) {
        this.nGroupedId = nGroupedId;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsCode() {
        return sCode;
    }

    public void setsCode(String sCode) {
        this.sCode = sCode;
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

    public long getnDurationInHours() {
        return nDurationInHours;
    }

    public void setnDurationInHours(long nDurationInHours) {
        this.nDurationInHours = nDurationInHours;
    }

    public short getnCouponTypeId() {
        return nCouponTypeId;
    }

    public void setnCouponTypeId(short nCouponTypeId) {
        this.nCouponTypeId = nCouponTypeId;
    }

    public short getnCouponStateId() {
        return nCouponStateId;
    }

    public void setnCouponStateId(short nCouponStateId) {
        this.nCouponStateId = nCouponStateId;
    }

    public String getsCouponState() {
        return sCouponState;
    }

    public void setsCouponState(String sCouponState) {
        this.sCouponState = sCouponState;
    }

    public boolean isbPercent() {
        return bPercent;
    }

    public void setbPercent(boolean bPercent) {
        this.bPercent = bPercent;
    }

    public double getnValue() {
        return nValue;
    }

    public void setnValue(double nValue) {
        this.nValue = nValue;
    }

    public Short getnCurrencyId() {
        return nCurrencyId;
    }

    public void setnCurrencyId(Short nCurrencyId) {
        this.nCurrencyId = nCurrencyId;
    }

    public String getsCurrency() {
        return sCurrency;
    }

    public void setsCurrency(String sCurrency) {
        this.sCurrency = sCurrency;
    }

    public String getsDetail() {
        return sDetail;
    }

    public void setsDetail(String sDetail) {
        this.sDetail = sDetail;
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them. Reordering or adding a field
     * on only one side shifts every later read and corrupts the object.
     */
    protected RequestCareerCoupon(Parcel in) {
        nCouponId = in.readLong();
        // A 0 byte marks a null amount; any other byte means a double follows.
        if (in.readByte() == 0) {
            nAmount = null;
        } else {
            nAmount = in.readDouble();
        }
        nGroupedId = in.readInt();
        sName = in.readString();
        sCode = in.readString();
        // Dates travel as epoch milliseconds, with -1 standing for null; for example, 86400000
        // becomes a Date one day after the epoch.
        long tmpDStartDate = in.readLong();
        dStartDate = tmpDStartDate != -1 ? new Date(tmpDStartDate) : null;
        long tmpDEndDate = in.readLong();
        dEndDate = tmpDEndDate != -1 ? new Date(tmpDEndDate) : null;
        nDurationInHours = in.readLong();
        // writeValue stored the autoboxed short with a type tag, so readValue returns a Short that
        // is cast and then unboxed into the primitive field.
        nCouponTypeId = (Short) in.readValue(short.class.getClassLoader());
        nCouponStateId = (Short) in.readValue(short.class.getClassLoader());
        sCouponState = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        bPercent = in.readByte() != 0;
        nValue = in.readDouble();
        nCurrencyId = (Short) in.readValue(Short.class.getClassLoader());
        sCurrency = in.readString();
        sDetail = in.readString();
    }

    /**
     * Returns 0 because the coupon holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; the flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(nCouponId);
        // The presence byte is 0 for null, or 1 followed by the double, so a null amount takes one
        // byte and no double.
        if (nAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nAmount);
        }
        dest.writeInt(nGroupedId);
        dest.writeString(sName);
        dest.writeString(sCode);
        // Missing dates are written as -1 instead of a getTime() value.
        dest.writeLong(dStartDate!= null ? dStartDate.getTime() : -1);
        dest.writeLong(dEndDate!= null ? dEndDate.getTime() : -1);
        dest.writeLong(nDurationInHours);
        // writeValue autoboxes these shorts and adds a type tag, which readValue in the
        // constructor expects.
        dest.writeValue(nCouponTypeId);
        dest.writeValue(nCouponStateId);
        dest.writeString(sCouponState);
        dest.writeByte((byte) (bPercent ? 1 : 0));
        dest.writeDouble(nValue);
        dest.writeValue(nCurrencyId);
        dest.writeString(sCurrency);
        dest.writeString(sDetail);
    }

    /**
     * Parcelable requires this factory; it rebuilds coupons through the protected constructor and
     * allocates typed arrays.
     */
    public static final Creator<RequestCareerCoupon> CREATOR = new Creator<RequestCareerCoupon>() {
        @Override
        public RequestCareerCoupon createFromParcel(Parcel in) {
            return new RequestCareerCoupon(in);
        }

        @Override
        public RequestCareerCoupon[] newArray(int size) {
            return new RequestCareerCoupon[size];
        }
    };

    /**
     * Builds a Gson type for one coupon by capturing it in an anonymous TypeToken subclass.
     */
    public static Type getObjectType() {
        return new TypeToken<RequestCareerCoupon>(){}.getType();
    }

    /**
     * The anonymous subclass keeps the List<RequestCareerCoupon> type argument despite erasure, so
     * Gson can deserialize the elements as coupons.
     */
    public static Type getListType() {
        return new TypeToken<List<RequestCareerCoupon>>(){}.getType();
    }
}
