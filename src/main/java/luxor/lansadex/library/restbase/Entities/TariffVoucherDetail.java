/*
 * Holds one line of a tariff voucher (a type id, a concept text and an amount) and packs it into a
 * Parcel. CalcTariffResponse stores a list of these and reads them back using this class's loader.
 */
package luxor.lansadex.library.restbase.Entities;

import android.os.Parcel;
import android.os.Parcelable;

public class TariffVoucherDetail implements Parcelable {
    private short nVoucherDetailTypeId;
    private String sConcept;
    private double nAmount;

    protected TariffVoucherDetail(Parcel in) {
        // writeValue boxes the short type id, so it is cast back through Short; the read order
        // must stay type id, concept, amount.
        nVoucherDetailTypeId = (Short) in.readValue(short.class.getClassLoader());
        sConcept = in.readString();
        nAmount = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(nVoucherDetailTypeId);
        dest.writeString(sConcept);
        dest.writeDouble(nAmount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TariffVoucherDetail> CREATOR = new Creator<TariffVoucherDetail>() {
        @Override
        public TariffVoucherDetail createFromParcel(Parcel in) {
            return new TariffVoucherDetail(in);
        }

        @Override
        public TariffVoucherDetail[] newArray(int size) {
            return new TariffVoucherDetail[size];
        }
    };

    public short getnVoucherDetailTypeId() {
        return nVoucherDetailTypeId;
    }

    public void setnVoucherDetailTypeId(short nVoucherDetailTypeId) {
        this.nVoucherDetailTypeId = nVoucherDetailTypeId;
    }

    public String getsConcept() {
        return sConcept;
    }

    public void setsConcept(String sConcept) {
        this.sConcept = sConcept;
    }

    public double getnAmount() {
        return nAmount;
    }

    public void setnAmount(double nAmount) {
        this.nAmount = nAmount;
    }

    /**
     * The public no-argument constructor leaves every field at its default: zero for the type id
     * and amount, and null for the concept.
     */
    public TariffVoucherDetail() {
    }
}
