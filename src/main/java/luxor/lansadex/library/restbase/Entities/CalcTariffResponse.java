/*
 * Carries a tariff calculation result: the route data inherited from DirectionResponse, numeric
 * amounts with their string counterparts, an optional list of TariffVoucherDetail lines and the
 * request career type. The whole object can be passed between Android components as a Parcel.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order,
 * with the parent's fields first, because a Parcel stores no field names.
 */
package luxor.lansadex.library.restbase.Entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CalcTariffResponse extends DirectionResponse implements Parcelable {
    private int nZoneId;
    private double nTotalDiscount;
    private double nCompanyAmount;
    private double nCareerAmount;
    private double nAmount;
    private String sTotalDiscount;
    private String sCompanyAmount;
    private String sCareerAmount;
    private String sAmount;
    private List<TariffVoucherDetail> VoucherDetail;
    private ERequestCareerType RequestCareerType;

    public CalcTariffResponse() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; super(in) consumes the DirectionResponse
     * part before any field of this class.
     */
    protected CalcTariffResponse(Parcel in) {
        super(in);
        nZoneId = in.readInt();
        nTotalDiscount = in.readDouble();
        nCompanyAmount = in.readDouble();
        nCareerAmount = in.readDouble();
        nAmount = in.readDouble();
        sTotalDiscount = in.readString();
        sCompanyAmount = in.readString();
        sCareerAmount = in.readString();
        sAmount = in.readString();
        // A marker byte tells whether the list was present: 0x01 rebuilds it with readList and any
        // other byte leaves it null, so a null list and an empty list stay distinct after the
        // round trip.
        if (in.readByte() == 0x01) {
            VoucherDetail = new ArrayList<TariffVoucherDetail>();
            // The TariffVoucherDetail class loader lets readList find that class's CREATOR for
            // each element.
            in.readList(VoucherDetail, TariffVoucherDetail.class.getClassLoader());
        } else {
            VoucherDetail = null;
        }
        // readValue reverses writeValue, which records a type tag first, so a null
        // RequestCareerType comes back as null.
        RequestCareerType = (ERequestCareerType) in.readValue(ERequestCareerType.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes its fields first, so the Parcel constructor's super(in) reads them
        // back before this class's own fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(nZoneId);
        dest.writeDouble(nTotalDiscount);
        dest.writeDouble(nCompanyAmount);
        dest.writeDouble(nCareerAmount);
        dest.writeDouble(nAmount);
        dest.writeString(sTotalDiscount);
        dest.writeString(sCompanyAmount);
        dest.writeString(sCareerAmount);
        dest.writeString(sAmount);
        // Example: a null list writes only 0x00, while a list of two details writes 0x01 followed
        // by writeList's element count and the two elements.
        if (VoucherDetail == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(VoucherDetail);
        }
        dest.writeValue(RequestCareerType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object; newArray only allocates an
     * array of null slots.
     */
    public static final Creator<CalcTariffResponse> CREATOR = new Creator<CalcTariffResponse>() {
        @Override
        public CalcTariffResponse createFromParcel(Parcel in) {
            return new CalcTariffResponse(in);
        }

        @Override
        public CalcTariffResponse[] newArray(int size) {
            return new CalcTariffResponse[size];
        }
    };

    public double getnTotalDiscount() {
        return nTotalDiscount;
    }

    public void setnTotalDiscount(double nTotalDiscount) {
        this.nTotalDiscount = nTotalDiscount;
    }

    public double getnCompanyAmount() {
        return nCompanyAmount;
    }

    public void setnCompanyAmount(double nCompanyAmount) {
        this.nCompanyAmount = nCompanyAmount;
    }

    public double getnCareerAmount() {
        return nCareerAmount;
    }

    public void setnCareerAmount(double nCareerAmount) {
        this.nCareerAmount = nCareerAmount;
    }

    public double getnAmount() {
        return nAmount;
    }

    public void setnAmount(double nAmount) {
        this.nAmount = nAmount;
    }

    public String getsTotalDiscount() {
        return sTotalDiscount;
    }

    public void setsTotalDiscount(String sTotalDiscount) {
        this.sTotalDiscount = sTotalDiscount;
    }

    public String getsCompanyAmount() {
        return sCompanyAmount;
    }

    public void setsCompanyAmount(String sCompanyAmount) {
        this.sCompanyAmount = sCompanyAmount;
    }

    public String getsCareerAmount() {
        return sCareerAmount;
    }

    public void setsCareerAmount(String sCareerAmount) {
        this.sCareerAmount = sCareerAmount;
    }

    public String getsAmount() {
        return sAmount;
    }

    public void setsAmount(String sAmount) {
        this.sAmount = sAmount;
    }

    public List<TariffVoucherDetail> getVoucherDetail() {
        return VoucherDetail;
    }

    public void setVoucherDetail(List<TariffVoucherDetail> voucherDetail) {
        VoucherDetail = voucherDetail;
    }

    public ERequestCareerType getRequestCareerType() {
        return RequestCareerType;
    }

    public void setRequestCareerType(ERequestCareerType requestCareerType) {
        RequestCareerType = requestCareerType;
    }

    public int getnZoneId() {
        return nZoneId;
    }

    public void setnZoneId(int nZoneId) {
        this.nZoneId = nZoneId;
    }
}
